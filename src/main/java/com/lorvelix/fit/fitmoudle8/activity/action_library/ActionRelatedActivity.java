/*
 * Shows the actions related to the action id from the intent, one swipeable page per action.
 * initLayout sets up the toolbar and pager and requests the related list. getDataSuccess stores
 * the server time and the action result as they arrive; once both are present and the list exists,
 * it builds a new PagerAdapter over lstActDetInfo. A page shows a lock icon when the user is not a
 * VIP and checkIsUnLock fails. Tapping a page goes through openAction, which applies the same test
 * to choose between the details screen and the unlock screen.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.ActionReformer;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

/**
 * 相关动作（action.id）：左右滑动逐个查看，点击打开详情，未解锁的能量动作去解锁
 */
public class ActionRelatedActivity extends BaseActivity {
    /**
     * Set by getDataSuccess. openAction and the pager adapter index into its lstActDetInfo, and
     * the pager only has pages after this has arrived.
     */
    private ActionReformer relatedReformer;
    private SystemTimeReformer systemTimeReformer;
    private ViewPager viewPager;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_related);
        dialog = new DialogManager();
        // Reuses the category screen's toolbar setup: a white background and a back button that
        // finishes this page.
        ActionClassifyActivity.initToolbar(this, (CustomToolBar) findViewById(R.id.toolbar), "相关动作");
        viewPager = (ViewPager) findViewById(R.id.related_pager);
        viewPager.addOnPageChangeListener(new ActionRelatedViewChangeListener());
        RequestModel requestModel = new RequestModel();
        // The details screen's related button sends this extra under "action.id".
        requestModel.actionId = getIntent().getStringExtra("action.id");
        new PresenterImpl(this).relateAction(this, requestModel);
    }

    private void openAction(int position) {
        // position is the pager page index, which matches the list index because the adapter
        // counts lstActDetInfo.
        ResponseModel.ActionData actionData = relatedReformer.lstActDetInfo.get(position);
        // Same test as the lock icon: either VIP "1" or checkIsUnLock against the server time lets
        // the user through.
        if ("1".equals(BaseApplication.userModel.isVip) || new Find04TrainInfoTools().checkIsUnLock(systemTimeReformer.timeKey, actionData)) {
            Intent intent = new Intent(this, ActionDetailsActivity.class);
            // Hands over the whole list with the tapped index, which is the form
            // ActionDetailsActivity reads.
            intent.putExtra("original.data", relatedReformer.lstActDetInfo);
            intent.putExtra("intent.current.actionModel", position);
            intent.putExtra("system.time", systemTimeReformer.timeKey);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, ActionUnLockActivity.class));
        }
        // The open animation plays for either destination.
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call carries one result, so each type gets its own field and the call that
                // completes the set builds the pager.
                if (data instanceof SystemTimeReformer)
                    systemTimeReformer = (SystemTimeReformer) data;
                if (data instanceof ActionReformer)
                    relatedReformer = (ActionReformer) data;
                // Needs the server time, the result and a non-null list; a result without a list
                // leaves the pager as it was.
                if (systemTimeReformer == null || relatedReformer == null || relatedReformer.lstActDetInfo == null)
                    return;
                ((TextView) findViewById(R.id.related_count)).setText(String.format("共%d个相关动作，左右滑动查看", relatedReformer.lstActDetInfo.size()));
                // Each complete result gets a fresh adapter. It reads relatedReformer at call
                // time, so it reflects the latest stored result.
                viewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return relatedReformer.lstActDetInfo.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, final int position) {
                        // Pages are inflated on demand, and the final position lets each click
                        // handler open the page it was built for.
                        ResponseModel.ActionData item = relatedReformer.lstActDetInfo.get(position);
                        View page = LayoutInflater.from(ActionRelatedActivity.this).inflate(R.layout.action_item, container, false);
                        ((TextView) page.findViewById(R.id.action_title)).setText(item.name);
                        ((TextView) page.findViewById(R.id.action_difficult)).setText(StringUtils.difficultyLevel(item.difficultyLevel)
                                + (StringUtils.isNull(item.apparatus) ? "" : " \u2022 " + item.apparatus));
                        // A page is locked only when the user is neither a VIP nor covered by
                        // checkIsUnLock. For example, a non-VIP user whose action fails the check
                        // sees the lock.
                        boolean locked = !"1".equals(BaseApplication.userModel.isVip) && !new Find04TrainInfoTools().checkIsUnLock(systemTimeReformer.timeKey, item);
                        page.findViewById(R.id.action_lock_img).setVisibility(locked ? View.VISIBLE : View.GONE);
                        GlideUtils.loadImgByDefault(item.imageURL, R.mipmap.img_default, (ImageView) page.findViewById(R.id.action_image));
                        page.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openAction(position);
                            }
                        });
                        // instantiateItem must add the view itself and return it as the page key;
                        // isViewFromObject matches the two by identity.
                        container.addView(page);
                        return page;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Removes the page's view when the pager drops it.
                        container.removeView((View) object);
                    }
                });
                // The overdue check runs after the pager is set, on each complete result.
                Find04TrainInfoTools.checkIsOverdue(ActionRelatedActivity.this, dialog, relatedReformer.endTime, new ActionRelatedDialogListener(ActionRelatedActivity.this));
            }
        });
    }
}
