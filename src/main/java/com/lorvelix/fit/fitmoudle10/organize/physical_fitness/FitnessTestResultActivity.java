/*
 * Shows one test result passed in the result.data extra: the level code and name, the test date, a
 * formatted fit number, and one row per scored item with a text score and a progress bar. A
 * recommend button opens the recommended-training page unless the hide.recommend.btn extra is
 * true.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 体能测试结果: 等级、各项得分; 最近一次的结果可查看推荐训练
 */
public class FitnessTestResultActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.fitness_test_result);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("测试结果");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        // The extra must be present, since every field below is read from it without a null check.
        PhyResultReformer result = (PhyResultReformer) getIntent().getSerializableExtra("result.data");
        ((TextView) findViewById(R.id.result_level_code)).setText(result.levelCode);
        ((TextView) findViewById(R.id.result_level_name)).setText(getString(R.string.c_79_1_2) + "  " + result.levelName);
        ((TextView) findViewById(R.id.result_date)).setText(result.phyDate);
        ((TextView) findViewById(R.id.result_fit_number)).setText(UseStringUtils.getStr(R.string.c_78_21_2, result.fitNumber));
        LinearLayout scoreLayout = (LinearLayout) findViewById(R.id.result_score_layout);
        // A null score list leaves the score section empty.
        if (result.lstPhyScore != null) {
            for (PhyResultModel score : result.lstPhyScore) {
                // Inflated with the parent so it gets layout params, but not attached until
                // addView below.
                View item = getLayoutInflater().inflate(R.layout.fitness_result_score_item, scoreLayout, false);
                ((TextView) item.findViewById(R.id.score_name)).setText(score.name);
                ((TextView) item.findViewById(R.id.score_value)).setText(score.getScore + "/" + score.fullScore);
                ProgressBar bar = (ProgressBar) item.findViewById(R.id.score_progress);
                // Scores are strings: with getScore 7 and fullScore 10, the row reads 7/10 and the
                // bar fills 7 of 10. The max is clamped to at least 1, so a full score that parses
                // to 0 still gives a usable bar.
                bar.setMax(Math.max(1, StringUtils.string2Int(score.fullScore)));
                bar.setProgress(StringUtils.string2Int(score.getScore));
                scoreLayout.addView(item);
            }
        }
        View recommendBtn = findViewById(R.id.result_recommend_btn);
        // The button is shown unless the caller sets this extra to true.
        recommendBtn.setVisibility(getIntent().getBooleanExtra("hide.recommend.btn", false) ? View.GONE : View.VISIBLE);
        recommendBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View view) {
        if (view.getId() == R.id.result_recommend_btn) {
            // This page stays open, so back from the recommendations returns here.
            startActivity(new Intent(this, FitnessRecommTrainPlanActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
