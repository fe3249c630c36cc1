/*
 * Shows one feedback entry and the reply to it. initLayout binds the views, sets up the toolbar,
 * then asks MinePresenterImpl for the entry whose id came in the intent extra named by FEEDBACKID.
 * The result arrives in getDataSuccess, which fills in the type label, the user's text and images,
 * and the reply text and images. Tapping any image opens Mine02FeedBackImgActivity with that
 * image's URL.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetFeedBackInfoReformer;
import com.stub.StubApp;

import java.util.ArrayList;
import java.util.Iterator;

public class Mine02FeedBackActivity extends BaseActivity
{
    /**
     * Intent extra key under which callers must pass the feedback id. Its value is assigned in the
     * static block.
     */
    public static String FEEDBACKID;
    private TextView feedback_type;
    private LinearLayout mFit_feedback_img_ll;
    private TextView mFit_feedback_tv;
    private LinearLayout mUser_feedback_img_ll;
    private TextView mUser_feedback_tv;
    private CustomToolBar toolbar;

    static
    {
        StubApp.interface11(10265);
        FEEDBACKID = "feedbackid";
    }

    /**
     * Maps the type code to a display label. For example, "7" gives "产品建议", while unlisted codes
     * such as "2" to "6" fall to "其他". A null code throws NullPointerException from the string
     * switch.
     */
    private String getFeedType(String feedType)
    {
        switch (feedType)
        {
        case "0":
            return "问题反馈";
        case "1":
            return "训练反馈";
        case "7":
            return "产品建议";
        case "8":
            return "定制";
        case "9":
            return "挑战";
        case "10":
            return "会员";
        case "11":
            return "金牌服务（减脂营、训练营）";
        case "12":
            return "课程相关（动作库等）";
        case "13":
            return "看点";
        default:
            return "其他";
        }
    }

    private void init()
    {
        this.toolbar = ((CustomToolBar)findViewById(R.id.toolbar));
        this.mUser_feedback_tv = ((TextView)findViewById(R.id.user_feedback_tv));
        this.mUser_feedback_img_ll = ((LinearLayout)findViewById(R.id.user_feedback_img_ll));
        this.mFit_feedback_tv = ((TextView)findViewById(R.id.fit_feedback_tv));
        this.mFit_feedback_img_ll = ((LinearLayout)findViewById(R.id.fit_feedback_img_ll));
        this.feedback_type = ((TextView)findViewById(R.id.feedback_type));
    }

    /**
     * Loads the bitmap asynchronously. A null result shows the default image, and an error leaves
     * the view as it was inflated.
     */
    private void setImg(final ImageView imageView, String imgUrl)
    {
        GlideUtils.loadUrlToBitmap(this, imgUrl, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object result)
            {
                if (result == null)
                {
                    imageView.setImageResource(R.mipmap.img_default);
                    return;
                }
                imageView.setImageBitmap((Bitmap)result);
            }
        });
    }

    /**
     * Appends one inflated item per URL in list order, without clearing the layout first, so
     * repeated calls add duplicates. Each click listener captures its own URL. A null list throws.
     */
    private void setImgll(LinearLayout layout, ArrayList<String> imgUrls)
    {
        Iterator<String> iterator = imgUrls.iterator();
        while (iterator.hasNext())
        {
            final String imgUrl = iterator.next();
            View itemView = View.inflate(this, R.layout.mine02_feedback_img_item, null);
            ImageView imageView = (ImageView)itemView.findViewById(R.id.mine02_feedback_img);
            setImg(imageView, imgUrl);
            layout.addView(itemView);
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @Instrumented
                public void onClick(View view)
                {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(Mine02FeedBackActivity.this, Mine02FeedBackImgActivity.class);
                    intent.putExtra(Mine02FeedBackImgActivity.IMGPATH, imgUrl);
                    Mine02FeedBackActivity.this.startActivity(intent);
                    AnimationUtil.pageJumpAnim(Mine02FeedBackActivity.this, 0);
                }
            });
        }
    }

    /**
     * Both image rows and texts are filled from a single reformer, so the user's part and the
     * reply part are set in one call.
     */
    private void setInfo(GetFeedBackInfoReformer reformer)
    {
        TextView feedbackTypeView = this.feedback_type;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = getFeedType(reformer.feedType);
        feedbackTypeView.setText(String.format("反馈类型：%s", formatArgs));
        setImgll(this.mUser_feedback_img_ll, reformer.lstFeedbackImg);
        this.mUser_feedback_tv.setText(reformer.feedbackWord);
        setImgll(this.mFit_feedback_img_ll, reformer.lstReplyImg);
        this.mFit_feedback_tv.setText(reformer.replyWord);
    }

    /**
     * Results of any other type are ignored.
     */
    @Override
    public <T> void getDataSuccess(T data)
    {
        if ((data instanceof GetFeedBackInfoReformer))
            setInfo((GetFeedBackInfoReformer)data);
    }

    /**
     * The request is issued last so that every view is bound before the presenter can call back.
     */
    @RequiresApi(api=9)
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mine02_feedback_activity);
        init();
        this.toolbar.setTitle(R.string.c_133_1);
        this.toolbar.setNavIcon(R.mipmap.btn_back_black);
        this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        this.toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(this.toolbar);
        new MinePresenterImpl(this).getFeedBackInfo(this, getIntent().getStringExtra(FEEDBACKID));
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        VdsAgent.onOptionsItemSelected(this, menuItem);
        // android.R.id.home
        if (menuItem.getItemId() == 16908332)
        {
            // Closing the screen here still lets the super call run. Its result is reported to
            // VdsAgent and then returned.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(menuItem);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
