/*
 * Builds a share card for a fat-loss camp from the EntloseFatData passed under "data.data",
 * showing its title and finished-day count. A tap on a channel button draws the card into a bitmap
 * and hands it to ShareManager with that channel's number, while the close button goes back
 * instead. initLayout must run before fitOnClick, since it sets shareCard and dialog.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatData;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 减脂营分享: 由 "data.data" 的减脂营信息生成卡片，截图分享到微信、朋友圈或微博
 */
public class TrainCampShareActivity extends BaseActivity
{
  private View shareCard;

  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.train_camp_share);
    this.dialog = new DialogManager();
    // The intent must carry this extra, since its fields are read just below.
    EntloseFatData entLoseFatData = (EntloseFatData)getIntent().getSerializableExtra("data.data");
    this.shareCard = findViewById(R.id.train_camp_share_card);
    ((TextView)findViewById(R.id.train_camp_share_title)).setText(entLoseFatData.classTitle);
    ((TextView)findViewById(R.id.train_camp_share_days)).setText(String.format("我在减脂营已坚持训练 %s 天", entLoseFatData.finishDays));
    findViewById(R.id.train_camp_share_close).setOnClickListener(new FitAction(this));
    findViewById(R.id.train_camp_share_wechat).setOnClickListener(new FitAction(this));
    findViewById(R.id.train_camp_share_moments).setOnClickListener(new FitAction(this));
    findViewById(R.id.train_camp_share_weibo).setOnClickListener(new FitAction(this));
  }

  /**
   * The channel numbers are ShareSDKTool.collectCells' slots: 0 微信, 1 朋友圈, 2 微博.
   */
  public void fitOnClick(View view)
  {
    if (view.getId() == R.id.train_camp_share_close)
    {
      onBackPressed();
      return;
    }
    // The bitmap takes the card's current laid-out size, so the card must have a nonzero width and
    // height when a button is tapped.
    Bitmap bitmap = Bitmap.createBitmap(this.shareCard.getWidth(), this.shareCard.getHeight(), Bitmap.Config.ARGB_8888);
    this.shareCard.draw(new Canvas(bitmap));
    UseShareModel useShareModel = new UseShareModel();
    useShareModel.cropBitmap = bitmap;
    // Any id other than the WeChat and Moments buttons falls through to 2, so only the Weibo
    // button should reach this line with another id.
    int shareTo = view.getId() == R.id.train_camp_share_wechat ? 0 : view.getId() == R.id.train_camp_share_moments ? 1 : 2;
    // 31: the screenshot share
    new ShareManager(this, this.dialog).shareFitData(useShareModel, 31, shareTo);
  }

  public void onBackPressed()
  {
    super.onBackPressed();
    AnimationUtil.pagePopAnim(this, 1);
  }
}
