/*
 * Shows category labels in a grid and opens the article list for the tapped label. initLayout
 * inflates the layout, shows the loader and asks PresenterImpl for the classification with tpcType
 * "0". The response is handled by getDataSuccess or getDataFail, and both hide the loader. On
 * success the categories are copied into lstCategory, which backs both the grid adapter and the
 * click handler, so positions in the two stay in step.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseAllLabelsAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;

import java.util.ArrayList;

public class BrowseAllLabelsActivity extends BaseActivity
{
    private GridView grid_view;
    private ProgressBar loader_icon;
    private ArrayList<BrowseEntity> lstCategory;

    private void initElements()
    {
        CustomToolBar toolBar = (CustomToolBar)findViewById(R.id.toolbar);
        if (toolBar != null)
        {
            toolBar.setAppTitle(R.string.all_labels_hint);
            toolBar.setNavIcon(R.mipmap.btn_back_black);
            toolBar.setToolbarBg(R.color.white);
            toolBar.setToolbarTitleColor(R.color.color_313131);
            setSupportActionBar(toolBar);
        }
        // Created before any request is sent, so getDataSuccess can always clear and refill it.
        this.lstCategory = new ArrayList();
        this.grid_view = ((GridView)findViewById(R.id.grid_view));
        this.loader_icon = ((ProgressBar)findViewById(R.id.loader_icon));
    }

    /**
     * A failed request only hides the loader, and any grid already shown stays as it was.
     */
    public <T> void getDataFail(T t)
    {
        this.loader_icon.setVisibility(View.INVISIBLE);
    }

    public <T> void getDataSuccess(T t)
    {
        this.loader_icon.setVisibility(View.INVISIBLE);
        // A null or empty category list is ignored, so an earlier grid is kept rather than
        // blanked.
        if (((t instanceof BrowseArticleListReformer)) && (((BrowseArticleListReformer)t).lstCategory != null) && (((BrowseArticleListReformer)t).lstCategory.size() != 0))
        {
            this.lstCategory.clear();
            this.lstCategory.addAll(((BrowseArticleListReformer)t).lstCategory);
            // A new adapter is built on each successful response, over the same lstCategory
            // instance.
            BrowseAllLabelsAdapter labelsAdapter = new BrowseAllLabelsAdapter(this, this.lstCategory);
            this.grid_view.setAdapter(labelsAdapter);
            this.grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Instrumented
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                {
                    VdsAgent.onItemClick(this, adapterView, view, position, id);
                    Intent intent = new Intent(BrowseAllLabelsActivity.this, BrowseArticleListActivity.class);
                    // Position indexes lstCategory directly, which is valid because the adapter
                    // was built on that list. BrowseArticleListActivity reads these two extras in
                    // its initLayout.
                    intent.putExtra("article.title", BrowseAllLabelsActivity.this.lstCategory.get(position).categoryName);
                    intent.putExtra("article.id", BrowseAllLabelsActivity.this.lstCategory.get(position).categoryId);
                    BrowseAllLabelsActivity.this.startActivity(intent);
                    // Opening a page passes 0 here, while leaving through back or home passes 1.
                    AnimationUtil.pageJumpAnim(BrowseAllLabelsActivity.this, 0);
                }
            });
        }
    }

    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.browse_all_labels);
        initElements();
        this.loader_icon.setVisibility(View.VISIBLE);
        RequestModel requestModel = new RequestModel();
        requestModel.tpcType = "0";
        new PresenterImpl(this).getClassify(requestModel, this);
    }

    /**
     * Returns false for every key, even after the back key has finished the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId())
        {
            case android.R.id.home:
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            break;
            default:
            break;
        }
        // The superclass still handles the item after a home finish, and its result is reported to
        // VdsAgent before being returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
