/*
 * Full-screen image viewer. createDialog builds a plain Dialog around a paging view with one page
 * per Bitmap in the given list, opening at a chosen index. Along the way it stores the current
 * display size in BaseApplication's static screenWidth and screenHeight, and both the window width
 * and each page's ImageView size then read those values. Tapping an image or the surrounding
 * layout dismisses the dialog. Any exception while building it is caught and logged, and then no
 * dialog is shown.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class ImageViewDialog extends BaseDialog {
    private Context mContext;
    /**
     * A new dialog is created on each createDialog call, and the click handlers dismiss whichever
     * dialog was built last.
     */
    private Dialog dialog;

    public ImageViewDialog(Context _context){
        this.mContext = _context;
    }
    private RelativeLayout mine03FeedbackLayout;
    private MyJazzyViewPager mine03FeedbackViewPager;

    public void createDialog(final ArrayList<Bitmap> bitMapUriList, int currIndex){
        try {
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent background and the missing title limit the window to what the
            // inflated layout draws.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            View layconteiner = LayoutInflater.from(mContext).inflate(R.layout.mine03_feedback_viewpage,null);
            ButterKnife.bind(this, layconteiner);
            dialog.setContentView(layconteiner);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Only positive metrics overwrite the shared screen size; otherwise the previously
            // stored values set the window width.
            if (dm.widthPixels > 0 && dm.heightPixels > 0) {
                BaseApplication.screenHeight = dm.heightPixels;
                BaseApplication.screenWidth = dm.widthPixels;
            }
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = BaseApplication.screenWidth;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            // The screen-wide width and MATCH_PARENT height make the window cover the display,
            // centred vertically.
            params.gravity = Gravity.CENTER_VERTICAL;
            dialog.getWindow().setAttributes(params);
            Animation mPushLeftInAnim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            mine03FeedbackLayout = dialog.findViewById(R.id.mine03_feedback_layout);
            mine03FeedbackViewPager = dialog.findViewById(R.id.mine03_feedback_view_pager);
            initControl(bitMapUriList,currIndex);
            // The fade-in runs only if the layout was found.
            if (mine03FeedbackLayout != null)
                mine03FeedbackLayout.startAnimation(mPushLeftInAnim);
            dialog.show();
            VdsAgent.showDialog(dialog);
        } catch (Exception e) {
            // Any exception ends up here, including a context that is not an Activity at the cast
            // above. It is logged and the dialog is not shown.
            LogUtils.e(e);
        }
    }

    private void initControl(final ArrayList<Bitmap> bitMapUriList, int currIndex) {
        // viewpage设置适配器
        mine03FeedbackViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view added in instantiateItem, since that view is the key
                // object for its position.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // The page count follows the list's current size.
                return bitMapUriList.size();
            }

            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(mContext);
                iv.setImageBitmap(bitMapUriList.get(position));
                // Each page is sized to the stored screen width and height and centred in its
                // parent.
                iv.setLayoutParams(CompDeviceInfoUtils.setRelLayoutParams(BaseApplication.screenWidth, BaseApplication.screenHeight, null,RelativeLayout.CENTER_IN_PARENT));
                // The container gets the same dark colour as the image on every page creation, so
                // the areas left around FIT_CENTER images match.
                container.setBackgroundResource(R.color.color_313131);
                iv.setBackgroundResource(R.color.color_313131);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        dialog.dismiss();
                    }
                });
                container.addView(iv);
                mine03FeedbackViewPager.setObjectForPosition(iv, position);
                // The ImageView itself is the key object, which is why isViewFromObject compares
                // by identity.
                return iv;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                if (arg0 == arg1) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // currIndex is a page index into bitMapUriList, and ViewPager clamps an index that is out
        // of range.
        mine03FeedbackViewPager.setCurrentItem(currIndex);

        // Taps outside the image land on the layout and also dismiss the dialog.
        mine03FeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }


}
