/*
 * Lists body-fat norm entries in a vertical RecyclerView under a white toolbar. Both the toolbar's
 * back icon and the hardware back key close the page. The list arrives as JSON in the NORM_DATA
 * extra, Gson parses it into NormData objects, and the view is scrolled to the index given in
 * SCROLL_POSITION.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatDetailAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;

import java.util.ArrayList;

public class BodyFatDetailActivity extends BaseActivity {
    /**
     * Callers put these keys as literal strings, so the values must stay equal to "norm.data" and
     * "scroll.pos".
     */
    public static final String NORM_DATA = "norm.data";
    public static final String SCROLL_POSITION = "scroll.pos";
    RecyclerView recyclerView;
    CustomToolBar toolbar;
    int currentIndex = 0;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.bodyfat_datanorm_layout);
        toolbar = (CustomToolBar)findViewById(R.id.toolbar);
        this.toolbar.setTitle(R.string.c_77_12_1);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        recyclerView = ((RecyclerView)this.findViewById(R.id.recycler_View));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Defaults to 0, the first item, when no position was passed.
        currentIndex = getIntent().getIntExtra(SCROLL_POSITION, 0);
        // The TypeToken keeps the ArrayList<NormData> generic type for Gson. A missing extra gives
        // the adapter a null list.
        BodyFatDetailAdapter adapter = new BodyFatDetailAdapter(this, (new Gson()).fromJson(
                getIntent().getStringExtra(NORM_DATA), new TypeToken<ArrayList<NormData>>(){}.getType()),
                R.layout.bodyfat_norm_item_layout);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(currentIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false for every key, including back after finishing, so the key is reported as
        // unhandled.
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The VdsAgent calls wrap the menu handling for instrumentation, before it runs and with
        // its result.
        VdsAgent.onOptionsItemSelected(this, menuItem);
        // The home item closes the page with the same exit animation as the back key, then still
        // falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(menuItem);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
