/*
 * Shows the medal list screen: initLayout inflates the layout, sizes a collapsing header from the
 * screen width and asks MinePresenterImpl for medal data, which comes back through getDataSuccess
 * or getDataFail. The first successful load builds the adapter and hides the spinner, and later
 * loads only swap the list. onOffsetChanged switches between a round back button over the expanded
 * header and a toolbar arrow with title once fully collapsed. Tapping a medal sends a statistics
 * event chosen by its lit state and row position, then opens the details screen, and each exit
 * calls finish followed by pageJumpAnim(this, 1).
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02FragmentMedalAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetMedalReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class Mine02FragmentMedalActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, Mine02FragmentMedalAdapter.medalOnClickListener {
    ImageView headr_bg_img;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appbar;
    Toolbar toolbar;
    ImageView img_back;
    RecyclerView list_view;
    ProgressBar loader_icon;
    /**
     * Header height in pixels, set in init; onOffsetChanged compares against it to detect the
     * fully collapsed state.
     */
    int headHigh = 0;
    MinePresenterImpl minePresenter;
    Mine02FragmentMedalAdapter adapter;

    /**
     * The content view must be set before init looks up views, and the presenter request comes
     * last because its callbacks use list_view and loader_icon found in init.
     */
    public void initLayout(Bundle bundle)
    {
        this.setContentView(R.layout.mine02_fragment_medal);
        init();
        this.minePresenter = new MinePresenterImpl(this);
        this.minePresenter.getMedalSuccess(this);
    }

    private void init()
    {
        this.headr_bg_img = findViewById(R.id.headr_bg_img);
        this.appbar = findViewById(R.id.appbar);
        //根据设备的分辨率计算头部背景的高度
        this.headHigh = this.headr_bg_img.getDrawable().getIntrinsicHeight()* BaseApplication.screenWidth/
                this.headr_bg_img.getDrawable().getIntrinsicWidth();
        // The height just computed keeps the drawable's aspect ratio at full screen width, e.g. a
        // 750×400 image on a 1080-pixel screen gives 400*1080/750 = 576; multiplying before
        // dividing truncates only once.
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(
                BaseApplication.screenWidth, this.headHigh);//需要自定义的高
        this.headr_bg_img.setLayoutParams(layoutParams);
        // The app bar gets the same height as the image, so the collapse offset checked in
        // onOffsetChanged lines up with the header.
        CoordinatorLayout.LayoutParams layoutParams1 = new CoordinatorLayout.LayoutParams(
                BaseApplication.screenWidth, this.headHigh);//需要自定义的高
        this.appbar.setLayoutParams(layoutParams1);
        this.appbar.addOnOffsetChangedListener(this);
        //加载标题栏布局
        this.collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        this.collapsingToolbar.setTitle("勋章");//设置导航栏标题
        this.collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.color_313131));   //展开时标题颜色
        this.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsingToolbar_title);//闭合时字体风格
        //圆形返回按钮
        this.img_back = findViewById(R.id.img_back);
        this.img_back.setOnClickListener(new FitAction(this));
        //顶部的toolbar布局
        this.toolbar = findViewById(R.id.toolbar_layout);
        this.toolbar.setTitle(R.string.c_16_1);
        this.toolbar.setTitleTextColor(Color.BLACK);
        this.toolbar.setBackgroundResource(R.color.transparent);
        // getSupportActionBar() on the next line relies on this toolbar being installed as the
        // action bar.
        this.setSupportActionBar(this.toolbar);//代替原来的actionbar
        //添加返回按钮并设置监听
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
                AnimationUtil.pageJumpAnim(Mine02FragmentMedalActivity.this, 1);
            }
        });
        this.list_view = findViewById(R.id.list_view);
        this.loader_icon = findViewById(R.id.loader_icon);
        // The spinner stays visible until the first response; getDataSuccess hides it only when it
        // creates the adapter, getDataFail hides it always.
        this.loader_icon.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        // A null response changes nothing, so the spinner keeps showing.
        GetMedalReformer response = (GetMedalReformer)data;
        if(response!=null)
        {
            // On later loads the existing adapter is reused and only its list replaced; the
            // spinner was already hidden by the first load.
            if(this.adapter!=null){
                this.adapter.setList(response.list);
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.adapter = new Mine02FragmentMedalAdapter(this,response.list);
            // Row taps come back to this activity through medalOnClick.
            adapter.setListener(this);
            this.list_view.setLayoutManager(new LinearLayoutManager(this));
            this.list_view.setAdapter(this.adapter);
            this.loader_icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public <T> void getDataFail(T data){
        this.loader_icon.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // false is returned for every key, back included, so the event is always reported as not
        // consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    public void fitOnClick(View view)
    {
        // Handles clicks from the round back button, whose listener is a FitAction built with this
        // activity.
        if(view.getId()==R.id.img_back)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // Offsets are negative while scrolling up, hence the abs; full collapse is when the offset
        // equals headHigh minus toolbar height, e.g. 576 − 168 = 408, and then the title and black
        // arrow move into the toolbar.
        if(Math.abs(verticalOffset) == Math.abs(this.headHigh - this.toolbar.getHeight()))
        {
            this.collapsingToolbar.setTitle("勋章");
            this.toolbar.setNavigationIcon(R.mipmap.btn_back_black);
            this.img_back.setVisibility(View.INVISIBLE);
            return;
        }
        // Fully expanded: the round back button returns and the toolbar has neither title nor
        // arrow.
        if(verticalOffset==0)
        {
            this.img_back.setVisibility(View.VISIBLE);
            this.collapsingToolbar.setTitle("");
            this.toolbar.setNavigationIcon(null);
            return;
        }
        // Any partial scroll hides both back controls and the title.
        this.img_back.setVisibility(View.INVISIBLE);
        this.collapsingToolbar.setTitle("");
        this.toolbar.setNavigationIcon(null);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up arrow exits like back; the superclass result is still computed, reported and
        // returned.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void medalOnClick(View view, MedalModel model, int pos) {
        //判断是点亮的勋章还是没有点亮的勋章
        if(!model.isLight){
            // Positions outside 0–2 send no event but still open the details screen below.
            switch (pos){
                case 0:
                    //未解锁天数积分勋章的点击
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellDay0),model.olapInfo);
                    break;
                case 1:
                    //未解锁训练积分勋章的点击
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellTraino),model.olapInfo);
                    break;
                case 2:
                    //未解锁其他勋章的点击
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellOther0),model.olapInfo);
                    break;
            }
        }else{
            switch (pos){
                case 0:
                    //已解锁天数积分勋章的点击
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellDay1),model.olapInfo);
                    break;
                case 1:
                    //已解锁训练积分勋章的点击
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellTrain1),model.olapInfo);
                    break;
                case 2:
                    //已解锁其他勋章的点击
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellOther1),model.olapInfo);
                    break;
            }
            // This check runs only for lit medals; when it matches, the activity finishes and the
            // details screen is still started below.
            if(view.getId() == R.id.img_back)
            {
                finish();
                AnimationUtil.pageJumpAnim(Mine02FragmentMedalActivity.this, 1);
            }
        }
        // The details screen receives the row position as "type" and the medal itself as "model".
        Intent intent = new Intent(this,Mine03MedalDetailsActivity.class);
        intent.putExtra("type",pos);
        intent.putExtra("model",model);
        startActivity(intent);
        // In this class pageJumpAnim takes 0 when opening a screen and 1 on every close.
        AnimationUtil.pageJumpAnim(this,0);
    }
}
