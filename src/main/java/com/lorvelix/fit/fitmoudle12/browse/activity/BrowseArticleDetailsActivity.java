/*
 * Shows a web page in a WebView and, for articles, a bottom bar with like, comment and share
 * counts. The counts first come from intent extras and are replaced when PresenterImpl answers
 * through getDataSuccess. Tapping like flips the isLike and likeNum fields at once, sends addLike
 * and posts a BrowseEventEntity so other pages can update. Tapping comments opens
 * ContentCommentActivity, and onCommentNum takes comment counts from EventBus. Back first steps
 * through the WebView's history before closing the page.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章详情（webPage.tag "0"，带点赞、评论、分享数）或普通网页（"1"，标题为 webPage.title）
 */
public class BrowseArticleDetailsActivity extends BaseActivity
{
    private String strArticleId;
    private String isLike;
    private String likeNum;
    private TextView like_tv;
    private TextView comment_tv;
    private TextView share_tv;
    private WebView web_view;

    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.browse_article_details);
        Intent intent = getIntent();
        String strUrl = intent.getStringExtra("article.url");
        this.strArticleId = intent.getStringExtra("article.id");
        // Any tag other than "1", including a missing one, is treated as an article.
        boolean isArticle = !"1".equals(intent.getStringExtra("webPage.tag"));
        CustomToolBar toolBar = (CustomToolBar)findViewById(R.id.toolbar);
        // Articles get an empty toolbar title; plain pages use the title extra.
        toolBar.setAppTitle(isArticle ? "" : intent.getStringExtra("webPage.title"));
        toolBar.setNavIcon(R.mipmap.btn_back_black);
        toolBar.setToolbarBg(R.color.white);
        toolBar.setToolbarTitleColor(R.color.color_313131);
        setSupportActionBar(toolBar);
        this.web_view = (WebView)findViewById(R.id.web_view);
        this.web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page
        this.web_view.setWebViewClient(new WebViewClient());
        // A null or empty URL leaves the WebView blank.
        if (!StringUtils.isNull(strUrl))
        {
            this.web_view.loadUrl(strUrl);
            // The same URL is also passed to VdsAgent after loading.
            VdsAgent.loadUrl(this.web_view, strUrl);
        }
        findViewById(R.id.bottom_layout).setVisibility(isArticle ? View.VISIBLE : View.GONE);
        // Plain pages stop here, so the count views stay null and EventBus is never registered for
        // them.
        if (!isArticle)
            return;
        this.like_tv = (TextView)findViewById(R.id.like_tv);
        this.comment_tv = (TextView)findViewById(R.id.comment_tv);
        this.share_tv = (TextView)findViewById(R.id.share_tv);
        this.like_tv.setOnClickListener(new FitAction(this));
        this.comment_tv.setOnClickListener(new FitAction(this));
        // isLike "1" means liked, which selects the liked icon in showNum.
        this.isLike = intent.getStringExtra("have.like");
        this.likeNum = intent.getStringExtra("like.num");
        // The like count is not passed because showNum reads it from the likeNum field.
        showNum(intent.getStringExtra("comment.num"), intent.getStringExtra("share.num"));
        // The counts the list handed over may be old; the server's are shown when they come
        RequestModel requestModel = new RequestModel();
        requestModel.tpcId = this.strArticleId;
        // The answer arrives in getDataSuccess as a BrowseArticleListReformer.
        new PresenterImpl(this).getLikeCommentShareNum(requestModel, this);
        EventBus.getDefault().register(this);
    }

    private void showNum(String commentNum, String shareNum)
    {
        // A null or empty like count shows as "0".
        this.like_tv.setText(StringUtils.isNull(this.likeNum) ? "0" : this.likeNum);
        this.like_tv.setCompoundDrawablesWithIntrinsicBounds("1".equals(this.isLike) ? R.mipmap.icn_liked : R.mipmap.icn_unliked, 0, 0, 0);
        // Null values leave the text unchanged, which lets a like tap call showNum(null, null) and
        // refresh only the like view.
        if (commentNum != null)
            this.comment_tv.setText(commentNum);
        if (shareNum != null)
            this.share_tv.setText(shareNum);
    }

    public <T> void getDataSuccess(T t)
    {
        if (t instanceof BrowseArticleListReformer)
        {
            BrowseArticleListReformer reformer = (BrowseArticleListReformer)t;
            // Only the count is taken from the server; isLike keeps the value from the intent or
            // the last tap.
            this.likeNum = reformer.likeNum;
            showNum(reformer.commentNumber, reformer.shareNumber);
        }
    }

    public void fitOnClick(View view)
    {
        if (view.getId() == R.id.like_tv)
        {
            // The count changes at once; the like itself goes to the server afterwards
            this.isLike = "1".equals(this.isLike) ? "0" : "1";
            // Example: likeNum "5" and a new isLike of "1" give "6"; unliking at "0" gives max(0,
            // -1), so "0".
            this.likeNum = String.valueOf(Math.max(0, StringUtils.string2Int(this.likeNum) + ("1".equals(this.isLike) ? 1 : -1)));
            showNum(null, null);
            RequestModel requestModel = new RequestModel();
            requestModel.contentId = this.strArticleId;
            // likeType "0" marks an article; the video details page sends "1".
            requestModel.likeType = "0";
            requestModel.flg = this.isLike;
            new BrowsePresenter(this).addLike(requestModel, this);
            // Carries the article id, new like state and count, so subscribers such as the My
            // Likes page can update their lists.
            EventBus.getDefault().post(new BrowseEventEntity(this.strArticleId, this.isLike, this.likeNum));
        }
        else if (view.getId() == R.id.comment_tv)
        {
            Intent intent = new Intent(this, ContentCommentActivity.class);
            intent.putExtra("tpc.id", this.strArticleId);
            // tpc.type "0" matches the article likeType used above.
            intent.putExtra("tpc.type", "0");
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    /**
     * The comment page reports the topic's comment count after each load
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNum(BrowseEventEntity event)
    {
        // Only events without a topic id are used here, so like events, which carry an id, do not
        // change the comment count.
        if (event.tpcId == null)
            this.comment_tv.setText(event.strCommentNum);
    }

    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back goes back in the WebView's history until there is none, and only then closes
            // the page.
            if (this.web_view.canGoBack())
            {
                this.web_view.goBack();
                return true;
            }
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        // The toolbar home button closes the page with the same animation as back.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // The superclass still handles the item after this, and its result is what gets returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
