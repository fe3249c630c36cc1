/*
 * Fetches training courses recommended from the latest physical test and shows one image page per
 * course in a ViewPager, with a row of indicator dots, plus a text panel for the selected course.
 * A page-change listener from the same package handles selection. The static accessors give other
 * classes in the package the reply and the dot row. updateRecommend stores the chosen course, and
 * the start button later opens that course's training list.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyRecommModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyRecommReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 按最近一次体能测试推荐的训练课程, 左右滑动切换, 下方显示所选课程的介绍
 */
public class FitnessRecommTrainPlanActivity extends BaseActivity {
    /**
     * Holds the latest reply. The pager adapter reads its list on every call, so replacing this
     * field changes what the current adapter sees.
     */
    private PhyRecommReformer recommendResult;
    /**
     * Null until updateRecommend runs; while it is null the start button does nothing.
     */
    private PhyRecommModel currentRecommend;
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.fitness_recomm_train_plan);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("推荐训练");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        indicatorLayout = (LinearLayout) findViewById(R.id.recomm_indicator);
        viewPager = (ViewPager) findViewById(R.id.recomm_viewpager);
        viewPager.addOnPageChangeListener(new RecomPageViewChangeListener(this));
        findViewById(R.id.recomm_start_btn).setOnClickListener(new FitAction(this));
        new FitMoudle10ApiPresenter(this).getPhyRecommend(this, new RequestModel());
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // A reply of another type, or one with a null list, is ignored and the current pages stay
        // as they are.
        if (!(data instanceof PhyRecommReformer) || ((PhyRecommReformer) data).lstPhyRec == null)
            return;
        recommendResult = (PhyRecommReformer) data;
        // Old dots are removed first, so a repeated reply does not add a second row.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < recommendResult.lstPhyRec.size(); i++) {
            View dot = new View(this);
            // Each dot is 6 dp square with 3 dp on each side, so three courses take 3 × 12 = 36 dp
            // of width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(this, 6), CompDeviceInfoUtils.convertOfDip(this, 6));
            params.setMargins(CompDeviceInfoUtils.convertOfDip(this, 3), 0, CompDeviceInfoUtils.convertOfDip(this, 3), 0);
            indicatorLayout.addView(dot, params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return recommendResult.lstPhyRec.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(FitnessRecommTrainPlanActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImgByDefault(recommendResult.lstPhyRec.get(position).imageUrl, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes only the view; the pager builds it again through instantiateItem when
                // the page comes back into range.
                container.removeView((View) object);
            }
        });
        // ViewPager does not report its first page as a selection, so the listener logic is run
        // here by hand for page 0 to set up the first course.
        new RecomPageViewChangeListener(this).onPageSelected(0);
    }

    @Override
    public <T> void getDataFail(T data) {
        ToastUtils.makeToast(this, getString(R.string.something_wrong_network));
    }

    @Override
    public void fitOnClick(View view) {
        // Opens the training list for the selected course by its code; the other two arguments are
        // an empty string and null.
        if (view.getId() == R.id.recomm_start_btn && currentRecommend != null) {
            FitJumpImpl.getInstance().pushJumpTrainListActivity(this, currentRecommend.code, "", null);
        }
    }

    static PhyRecommReformer getRecommendResult(FitnessRecommTrainPlanActivity activity) {
        return activity.recommendResult;
    }

    static LinearLayout getIndicatorLayout(FitnessRecommTrainPlanActivity activity) {
        return activity.indicatorLayout;
    }

    static void updateRecommend(FitnessRecommTrainPlanActivity activity, PhyRecommModel model) {
        // Stores the course for the start button, then writes its name, comment, introduction and
        // three labelled attributes into the text panel.
        activity.currentRecommend = model;
        ((TextView) activity.findViewById(R.id.recomm_name)).setText(model.name);
        ((TextView) activity.findViewById(R.id.recomm_comment)).setText(model.comment);
        ((TextView) activity.findViewById(R.id.recomm_intr)).setText(model.intr);
        ((TextView) activity.findViewById(R.id.recomm_fit_goal)).setText("适合人群：" + model.fitGoal);
        ((TextView) activity.findViewById(R.id.recomm_fit_base)).setText("所需器械：" + model.fitBase);
        ((TextView) activity.findViewById(R.id.recomm_fit_days)).setText("建议锻炼天数：" + model.fitDays);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the page with the back animation; the item still goes to super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
