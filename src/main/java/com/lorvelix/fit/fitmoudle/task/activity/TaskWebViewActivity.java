/*
 * Shows a task's prize page in an in-app WebView and lets the page call back into the app.
 * initLayout builds the URL from the "task.id" extra. initControl then sets the user agent, the
 * JavaScript bridge, and the page, progress and download callbacks, synCookies sets the user id
 * cookie, and only then is the page loaded. Loading progress drives a progress bar that ends with
 * a short stepped animation, and each page title becomes the toolbar title. The back key and the
 * toolbar home button share one rule: on the winning-information form they ask the page to cancel
 * through JavaScript, and otherwise they close the activity with an exit animation.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TaskWebViewActivity extends BaseActivity{
    /**
     * The WebView sits inside webView_layout; onDestroy removes it from that container before
     * destroying it.
     */
    private WebView mine03FitAbout;
    private CustomToolBar toolbar;
    private ProgressBar myProgressBar;
    private LinearLayout webView_layout;
    private String webUrl;

    public void initLayout(Bundle savedInstanceState) {
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.task_webview);
        String taskId = getIntent().getStringExtra("task.id");
        // The id is appended without encoding, and a missing extra becomes the text "null" through
        // string concatenation.
        webUrl = VersionUpdateCheck.WEB_ADDRESS +"prize?missionId=" + taskId;
        this.toolbar = findViewById(R.id.toolbar);
        this.mine03FitAbout = findViewById(R.id.mine03_fit_about);
        this.myProgressBar = findViewById(R.id.mine03_fit_progressbar);
        this.webView_layout = findViewById(R.id.webView_layout);
        toolbar.setNavIcon(R.mipmap.btn_close_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        // The range is 0 to 100, which matches the values onProgressChanged receives and the 100
        // that setProMaxAction climbs to.
        myProgressBar.setMax(100);
        mine03FitAbout.getSettings().setDomStorageEnabled(true);
        // Settings, clients and the "Fitapp" bridge must be in place before loadUrl so the first
        // page already has them, and the cookie is set before the load so the first request
        // carries it.
        initControl();
        synCookies(webUrl);
        mine03FitAbout.loadUrl(this.webUrl);
        // VdsAgent is given the same WebView and URL right after the real load, as with every
        // loadUrl call in this class.
        VdsAgent.loadUrl(mine03FitAbout,this.webUrl);
    }

    private void initControl(){
        String ua = mine03FitAbout.getSettings().getUserAgentString();
        // The tag is appended straight after the stock agent string with no space before
        // "useragent:". It carries the version code, the user id and the coachSexf value.
        mine03FitAbout.getSettings().setUserAgentString(ua + "useragent:Fit_"
                + CompDeviceInfoUtils.getVersionCode() + " " + "FitUID/" +  BaseApplication.userModel.userId + " "
                + "FitSex/" + BaseApplication.userModel.coachSexf);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        mine03FitAbout.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mine03FitAbout.addJavascriptInterface(new MyJavaScriptInterface(this), "Fitapp");
        mine03FitAbout.getSettings().setJavaScriptEnabled(true);
        mine03FitAbout.setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any non-empty URL that contains neither "fitapp" nor "duiba" goes to an external
                // ACTION_VIEW handler, and returning true stops the WebView from loading it. URLs
                // with either substring, and empty ones, return false and load in place.
                if(!StringUtils.isNull(url) && !url.contains("fitapp") && !url.contains("duiba")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                VdsAgent.onProgressChangedStart(view, progress);
                // At 100 the bar is hidden at once only if it already shows 100. Otherwise
                // setProMaxAction animates it from its current value, for example from 60 up to
                // 100, before hiding it.
                if (progress == 100) {
                    int curentProgress = myProgressBar.getProgress();
                    if (curentProgress >= 100) {
                        myProgressBar.setProgress(progress);
                        myProgressBar.setVisibility(View.GONE);
                    } else {
                        setProMaxAction(curentProgress);
                    }
                } else {
                    // Below 100 the bar is shown again, because an earlier finished load may have
                    // hidden it.
                    if (myProgressBar.getVisibility() == View.GONE)
                        myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
                VdsAgent.onProgressChangedEnd(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // onKeyDown and onOptionsItemSelected later compare this toolbar title with the
                // winning-information string.
                toolbar.setTitle(title);
                super.onReceivedTitle(view, title);
            }
        };
        mine03FitAbout.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(mine03FitAbout, webChromeClient);

        mine03FitAbout.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // Downloads are handed to an external viewer. A failure such as no app
                    // handling the URL is logged instead of crashing the page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }catch (Exception e){
                    LogUtils.e(e);
                }
            }
        });
    }

    static class MyJavaScriptInterface {
        final TaskWebViewActivity activity;

        MyJavaScriptInterface(TaskWebViewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void upgradeVersion() {
            // Requests write-storage permission; a listener built around this interface receives
            // the result.
            CompDeviceInfoUtils.applyPermissions(activity, new TaskWebViewActivity$MyJavaScriptInterface$DownloadPermissionListener(this),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

        @JavascriptInterface
        public void webviewFinish(){
            activity.finish();
            // Plays the same exit animation that the back key and home button use after finish.
            AnimationUtil.pageJumpAnim(activity, 1);
        }
    }

    /**
     * 进度条走动动画
     * 从当前进度开始每次增加1%走到100%，结束后隐藏进度条
     */
    private void setProMaxAction(int curentProgress) {
        // Each step from curentProgress to 101 gets its own post. Delays count from now rather
        // than from the previous step and grow by 5 ms each. From 97: 97 at 6 ms, 98 at 11, 99 at
        // 16, 100 at 21, and step 101 at 800 ms.
        int i=curentProgress;
        int k= 1;
        for (;i<=101;i++) {
            final int currentI = i;
            if(i==101){
                // Step 101 is the step that hides the bar; holding it to 800 ms keeps the full bar
                // visible briefly.
                k=800;
            } else{
                k+=5;
            }
            // A new Handler uses the looper of the calling thread, which here is the thread
            // delivering onProgressChanged.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(currentI <= 100){
                        myProgressBar.setProgress(currentI);
                    } else{
                        myProgressBar.setVisibility(View.GONE);
                    }
                }
            }, k);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Any exception, including a null container, is logged so that super.onDestroy still runs.
        try {
            if (mine03FitAbout != null) {
                webView_layout.removeView(mine03FitAbout);
                mine03FitAbout.destroy();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            ActionBar actionBar = getSupportActionBar();
            if(actionBar!=null){
                String title = String.valueOf(actionBar.getTitle());
                // The version check below is the whole body of this braceless if, so the later
                // else pairs with the title test. On the form page the page's cancelFill() runs
                // and the activity stays open; with any other title the activity closes.
                if(getString(R.string.fill_in_winning_information).equals(title))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mine03FitAbout.evaluateJavascript("javascript:cancelFill()",null);
                    }else{
                        mine03FitAbout.loadUrl("javascript:cancelFill()");
                        VdsAgent.loadUrl(mine03FitAbout,"javascript:cancelFill()");
                    }
                else{
                    finish();
                    AnimationUtil.pageJumpAnim(this, 1);
                }
            }else{
                // With no action bar there is no title to check, so the page just closes.
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        //返回键
        if (id == android.R.id.home) {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar!=null){
                String title = String.valueOf(actionBar.getTitle());
                if(getString(R.string.fill_in_winning_information).equals(title))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mine03FitAbout.evaluateJavascript("javascript:cancelFill()",null);
                    }else{
                        mine03FitAbout.loadUrl("javascript:cancelFill()");
                        VdsAgent.loadUrl(mine03FitAbout,"javascript:cancelFill()");
                    }
                else{
                    finish();
                    AnimationUtil.pageJumpAnim(this, 1);
                }
            }else{
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
        // super still runs for every item, including home, and its result goes to VdsAgent before
        // it is returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void synCookies(String url) {
        // The sync manager is created before the cookie manager is used, and the sync call at the
        // end pushes the changes.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies from earlier pages are cleared before Fit_uid is set for this URL. A
        // user id that StringUtils.isNull rejects produces "Fit_uid=".
        cookieManager.removeSessionCookie();
        String uid = StringUtils.isNull(BaseApplication.userModel.userId) ? "" : BaseApplication.userModel.userId;

        cookieManager.setCookie(url, "Fit_uid=" + uid);

        CookieSyncManager.getInstance().sync();
    }

}
