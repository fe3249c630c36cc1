/*
 * Shows the signed-in user's own challenges in a pull-to-refresh layout, with an empty-list
 * placeholder and a no-network page sharing one placeholder area. getMineChallengesData skips
 * loading when the adapter already has rows, shows the no-network page when offline, and otherwise
 * turns on the refresh indicator at once. Requests go through a new PresenterImpl's
 * getMyChallengesList from onRefresh, refreshMineData or the retry button. A ChallengesReformer
 * arriving in getDataSuccess is stored and rendered by setMineData, which builds the adapter with
 * mode argument 0 once and reuses it afterwards.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.adapter.TaskRecyclerAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.supportlib.CommonUtils;

public class MineChallengesItemView extends BaseNavView implements OnRefreshListener {

    /**
     * Constructor context, used for inflation, the layout manager, the adapter, presenter calls
     * and toasts.
     */
    private Context mContext;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recycler_view;
    private TaskRecyclerAdapter adapter;

    /**
     * no_data_img_layout is the shared placeholder for the empty and offline states;
     * not_network_tip is the sliding banner.
     */
    private RelativeLayout no_data_img_layout, not_network_tip;
    private ImageView no_data_img;
    private TextView no_data_hint, refresh_btn;

    /**
     * Null until the first successful response; setMineData reads it without a check.
     */
    private ChallengesReformer taskReformer;

    public MineChallengesItemView(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        // Inflated without a parent, so the layout attributes on the XML root are not applied
        // before addView attaches it.
        View allListView = LayoutInflater.from(mContext).inflate(R.layout.task01_viewpager_item, null);
        recycler_view = allListView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = allListView.findViewById(R.id.swipeToLoadLayout);
        no_data_img_layout = allListView.findViewById(R.id.no_data_img_layout);
        no_data_img = allListView.findViewById(R.id.no_data_img);
        no_data_hint = allListView.findViewById(R.id.no_data_hint);
        refresh_btn = allListView.findViewById(R.id.refresh_btn);
        not_network_tip = allListView.findViewById(R.id.not_network_tip);
        // The refresh listener is set here so pull-to-refresh works however the first data arrived.
        swipeToLoadLayout.setOnRefreshListener(this);
        return allListView;
    }

    @Override
    public <T> void getDataFail(T object) {
        // Stops the spinner before BaseNavView handles the failure, so it does not keep spinning
        // after an error.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        super.getDataFail(object);
    }

    @Override
    public <T> void getDataSuccess(T object) {
        // Any other result type is ignored, and the refresh indicator keeps running.
        if (object instanceof ChallengesReformer) {
            if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);

            taskReformer = (ChallengesReformer) object;
            setMineData();
        }
    }

    public void getMineChallengesData() {
        // Returns at once when the adapter already has rows, so calling it again keeps the shown
        // data and sends no request.
        if (adapter != null && adapter.getItemCount() > 0) return;

        // Offline: shows the no-network page and sends nothing.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            showNoNetPage();
            return;
        }

        // Sets the same listener that onCreateView already set, then turns the indicator on
        // directly rather than posting it; no request is sent from this method.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Each pull builds a fresh PresenterImpl and asks for the user's challenges, without
        // clearing any cache.
        new PresenterImpl(this).getMyChallengesList(mContext);
    }

    public void refreshMineData() {
        // Deletes data cached under the GetMyChallengesList key, then requests again without
        // turning on the refresh indicator.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetMyChallengesList);
        new PresenterImpl(this).getMyChallengesList(mContext);
    }

    /**
     * Requires taskReformer to be set. A null or empty mission list shows the empty placeholder
     * with the retry button hidden; otherwise the list is shown and the placeholder is hidden.
     */
    public void setMineData() {
        if (taskReformer.lstMission == null || taskReformer.lstMission.size() == 0) {
            // The adapter is not touched here, so rows from an earlier response remain, and
            // getMineChallengesData's row check still counts them.
            recycler_view.setVisibility(View.GONE);
            no_data_img_layout.setVisibility(View.VISIBLE);
            no_data_img.setImageResource(R.mipmap.icn_challenge_empty);
            no_data_hint.setText(StringUtils.getStringResources(R.string.no_my_challenges_hint));
            refresh_btn.setVisibility(View.GONE);
        } else {
            recycler_view.setVisibility(View.VISIBLE);
            no_data_img_layout.setVisibility(View.GONE);

            // The adapter (mode argument 0) and the layout manager are created only for the first
            // non-empty response; later ones swap the reformer and redraw every row.
            if (adapter == null) {
                adapter = new TaskRecyclerAdapter(mContext, 0);
                adapter.setReformer(taskReformer);
                recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                recycler_view.setAdapter(adapter);
            } else {
                adapter.setReformer(taskReformer);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void showNoNetPage() {
        // Does nothing while the placeholder is visible, including in the empty-list state, so
        // repeated calls do not restart the banner animation.
        if (no_data_img_layout.getVisibility() == View.VISIBLE) return;

        no_data_img.setImageResource(R.mipmap.icn_no_network);
        no_data_hint.setText(StringUtils.getStringResources(R.string.current_network_again_later));
        refresh_btn.setVisibility(View.VISIBLE);
        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // GrowingIO click tracking, run before the click is handled.
                VdsAgent.onClick(this, v);
                // Retry calls the presenter directly, without the refresh indicator; when offline
                // it only shows a toast.
                if (CompDeviceInfoUtils.checkNetwork())
                    new PresenterImpl(MineChallengesItemView.this).getMyChallengesList(mContext);
                else
                    ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.current_network_again_later));
            }
        });

        recycler_view.setVisibility(View.GONE);
        no_data_img_layout.setVisibility(View.VISIBLE);

        not_network_tip.setVisibility(View.VISIBLE);
        // After 1000 ms the banner slides up by its measured height over 1500 ms; a 120 px banner
        // ends at y -120. The delay lets layout measure it first, because a height of 0 would not
        // move it.
        not_network_tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -not_network_tip.getMeasuredHeight());
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The animation does not keep its end position, so hiding the banner here
                        // stops it from snapping back.
                        not_network_tip.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                //设置动画执行时间
                translateAnimation.setDuration(1500);
                //开始动画
                not_network_tip.startAnimation(translateAnimation);
            }
        }, 1000);
    }
}
