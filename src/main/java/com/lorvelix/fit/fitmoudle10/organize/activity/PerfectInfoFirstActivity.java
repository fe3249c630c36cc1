/*
 * Shows the first profile step: choosing a sex and a height on a scrolling ruler ListView. The
 * scroll listener converts the first visible value into the chosen height and shows it. selectSex
 * updates the text colors and posts a runnable that scrolls the ruler to the stored height, or to
 * the default for the chosen sex. The next button passes the sex and height to
 * PerfectInfoSecondActivity. A RESULT_OK coming back closes this screen too.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.RuleLineAdapter;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 完善资料第一步: 性别和身高(刻度尺, 指针所指为列表首行的数值减5)
 */
public class PerfectInfoFirstActivity extends BaseActivity {
    private RuleLineAdapter adapter;
    private ListView ruleList;
    private TextView heightText, maleText, femaleText;
    /**
     * Holds "1" for male or "0" for female, matching what selectSex receives.
     */
    private String userSex;
    /**
     * Updated only in onScroll; until the ruler first reports a scroll it stays 0.
     */
    private int height;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.perfect_info_first_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("完善资料");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        heightText = (TextView) findViewById(R.id.perfect_height);
        maleText = (TextView) findViewById(R.id.perfect_male);
        femaleText = (TextView) findViewById(R.id.perfect_female);
        ruleList = (ListView) findViewById(R.id.rule_list);
        adapter = new RuleLineAdapter((RelativeLayout) findViewById(R.id.user_model_layout), this);
        ruleList.setAdapter(adapter);
        ruleList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, a first visible value of 175 gives 170 and shows "170cm".
                height = adapter.getIndexList().get(firstVisibleItem) - 5;
                heightText.setText(height + "cm");
            }
        });
        maleText.setOnClickListener(new FitAction(this));
        femaleText.setOnClickListener(new FitAction(this));
        findViewById(R.id.perfect_next).setOnClickListener(new FitAction(this));
        // Female is chosen only when a user model exists and its sex is "0"; in every other case
        // male is chosen.
        selectSex(BaseApplication.userModel != null && "0".equals(BaseApplication.userModel.userSex) ? "0" : "1");
    }

    private void selectSex(String sex) {
        userSex = sex;
        maleText.setTextColor(ContextCompat.getColor(this, "1".equals(sex) ? R.color.color_313131 : R.color.color_c8c8c8));
        femaleText.setTextColor(ContextCompat.getColor(this, "0".equals(sex) ? R.color.color_313131 : R.color.color_c8c8c8));
        // 男默认185、女默认165(已有身高时用已有身高)
        ruleList.post("1".equals(sex) ? new PerfectInfoFirstActivity$MaleHeightSelectRunnable(this) : new PerfectInfoFirstActivity$FemaleHeightSelectRunnable(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.perfect_male) {
            selectSex("1");
        } else if (v.getId() == R.id.perfect_female) {
            selectSex("0");
        } else if (v.getId() == R.id.perfect_next) {
            Intent intent = new Intent(this, PerfectInfoSecondActivity.class);
            intent.putExtra("user.sex", userSex);
            // Sends the last height the ruler reported, as a string.
            intent.putExtra("user.height", String.valueOf(height));
            startActivityForResult(intent, 1);
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result closes this screen as well.
        if (resultCode == RESULT_OK)
            finish();
    }

    /**
     * Static accessors that let the height runnables read the adapter and move the ruler.
     */
    static RuleLineAdapter adapter(PerfectInfoFirstActivity activity) {
        return activity.adapter;
    }

    static ListView ruleList(PerfectInfoFirstActivity activity) {
        return activity.ruleList;
    }
}
