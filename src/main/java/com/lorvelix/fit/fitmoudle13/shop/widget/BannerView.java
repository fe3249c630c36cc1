/*
 * A looping, auto-scrolling image banner built on ViewPager. setData pads the list with a copy of
 * the last item in front and a copy of the first item at the end. It then builds one ImageView per
 * padded entry, loads a banner manager by reflection to handle clicks, and starts a timer that
 * advances one page every 8 seconds. Touching the pager pauses the timer until the finger lifts or
 * the gesture is cancelled. When scrolling settles on a padded page, the adapter jumps without
 * animation to the real page it copies, so the pages appear to wrap.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.IBannerManager;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbanInfoData;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ViewPager {

    private BannerViewAdapter adapter;
    private List<EntbanInfoData> lstBanner;
    private IBannerManager bannerManager;
    private boolean isMoveByUser = false;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns its argument unchanged: adapter positions and list indices are the same because the
     * padding lives in the list itself.
     */
    private int getPosition(int position) {
        return position;
    }

    @Override
    public int getCurrentItem() {
        // Reports the index in the unpadded data. Pager page 1, the first real item, gives 0, and
        // the padded front page gives -1.
        return getPosition(super.getCurrentItem()) - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ACTION_DOWN marks the move as user-driven, so startAutoScroll refuses to restart while a
        // finger is down. UP or CANCEL clears the flag and schedules the next advance a full 8
        // seconds out.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoveByUser = true;
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isMoveByUser = false;
                startAutoScroll();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setData(List<EntbanInfoData> lstBanner) {

        if (lstBanner.size() > 1) {
            // Pad both ends with copies of the edge items so the pager can loop
            lstBanner.add(0, lstBanner.get(lstBanner.size() - 1));
            // After the insert, index 1 holds the original first item, so [A, B, C] becomes [C, A,
            // B, C, A]. The caller's list is changed in place, and lists of one or zero items are
            // left unpadded.
            lstBanner.add(lstBanner.get(1));
        }

        this.lstBanner = lstBanner;

        adapter = new BannerViewAdapter();

        // The banner manager lives in another module, so it is loaded by name
        try {
            // Any exception is swallowed. If the class cannot be created, bannerManager keeps its
            // previous value, which is null on the first call, and banner clicks then do nothing.
            bannerManager = (IBannerManager) Class.forName("com.lorvelix.fit.manager.bannermanager.BannerManager").newInstance();
            bannerManager.init(getContext());
        } catch (Exception ignored) {
        }

        // Clearing drops the previous adapter's listener, so repeated setData calls don't leave
        // old adapters reacting. It also removes listeners added by other code, such as an
        // indicator, so those must be attached after setData.
        this.clearOnPageChangeListeners();
        this.addOnPageChangeListener(adapter);
        this.setAdapter(adapter);
        startAutoScroll();
    }

    public void setMoveByUser(boolean moveByUser) {
        isMoveByUser = moveByUser;
    }

    public void startAutoScroll() {// scrolls on every 8 seconds unless the user is touching the banner
        if (isMoveByUser) {
            return;
        }
        // Cancelling any pending run first keeps only one advance queued, so repeated calls don't
        // stack timers.
        stopAutoScroll();
        this.postDelayed(autoScrollRunnable, 8000);
    }

    public void stopAutoScroll() {
        this.removeCallbacks(autoScrollRunnable);
    }

    private Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            // Fewer than two entries means no padding and nothing to rotate, so the loop ends
            // without rescheduling.
            if (lstBanner == null || lstBanner.size() < 2) {
                return;
            }

            // Uses the raw pager index, not the shifted getCurrentItem override. An animated move
            // onto the padded last page is corrected later by onPageScrollStateChanged, and the
            // runnable reposts itself to keep the loop going.
            setCurrentItem(BannerView.super.getCurrentItem() + 1, true);
            BannerView.this.postDelayed(this, 8000);
        }
    };

    /**
     * Serves the views prebuilt in the constructor and also acts as the page-change listener that
     * performs the wrap-around jump.
     */
    class BannerViewAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private int currentPosition;
        private List<ImageView> viewLists = new ArrayList<>();

        public BannerViewAdapter() {
            for (int i = 0; i < lstBanner.size(); i++) {
                ImageView imageView = (ImageView) View.inflate(getContext(), R.layout.item_banner, null);

                // When the cached screen width or height is still zero, the device utility is
                // called first. The height below is then read from BaseApplication.screenWidth.
                if (0 == BaseApplication.screenWidth || 0 == BaseApplication.screenHeight) {
                    CompDeviceInfoUtils.getDeviceWidthHeight(getContext());
                }
                // Height is 0.5069 of the screen width. For example, a 1080 px wide screen gives
                // (int) 547.45 = 547 px.
                int heightScreen = (int) (0.5069 * BaseApplication.screenWidth);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(BaseApplication.screenWidth, heightScreen));

                // Each click listener captures its own entry, so a padded copy opens the same
                // target as the item it duplicates.
                final EntbanInfoData entbanInfoData = lstBanner.get(i);

                if (!StringUtils.isNull(entbanInfoData.imageUrl)) {
                    GlideUtils.loadImgByDefault(entbanInfoData.imageUrl, imageView);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (bannerManager != null) {
                            bannerManager.jumpTo(entbanInfoData.bannerType, entbanInfoData.advLink, entbanInfoData.imageUrl);
                        }
                    }
                });
                viewLists.add(imageView);
            }
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            if (arg0 == arg1) {
                return true;
            } else {
                return false;
            }
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            LogUtils.d("BannerViewAdapter->destroyItem->position:", String.valueOf(getPosition(position)));
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Detach the cached view from any previous parent before adding it again
            View viewParent = viewLists.get(position);
            if (viewParent.getParent() != null) {
                ((ViewGroup) viewParent.getParent()).removeView(viewParent);
            }

            ImageView imageView = viewLists.get(position);

            // The image is loaded again on every instantiation, in addition to the load in the
            // constructor.
            final EntbanInfoData entbanInfoData = lstBanner.get(getPosition(position));


            if (!StringUtils.isNull(entbanInfoData.imageUrl)) {
                GlideUtils.loadImgByDefault(entbanInfoData.imageUrl, imageView);
            }

            container.addView(imageView, 0);

            LogUtils.d("BannerViewAdapter->instantiateItem->position:", String.valueOf(getPosition(position)));

            // Returns the same cached view that was just added, because getPosition is the
            // identity. isViewFromObject relies on that reference equality.
            return viewLists.get(getPosition(position));
        }

        public int getCount() {
            // Counts the padded list, so three banners give five pages.
            if (lstBanner == null)
                return 0;
            return lstBanner.size();
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int arg0) {
            currentPosition = arg0;
        }

        // Once scrolling stops on a padded edge page, jump to the real page it copies
        public void onPageScrollStateChanged(int arg0) {
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                if (viewLists == null) return;
                if (currentPosition == 0) {
                    // Page 0 copies the last real item, which sits at getCount() - 2. With 5
                    // pages, page 0 jumps to 3 and page 4 jumps to 1.
                    BannerView.this.setCurrentItem(getCount() - 2, false);
                } else if (currentPosition == getCount() - 1) {
                    BannerView.this.setCurrentItem(1, false);
                }
            }
        }
    }
}
