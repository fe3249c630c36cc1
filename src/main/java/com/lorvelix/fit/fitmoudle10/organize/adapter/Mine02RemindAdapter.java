/*
 * Binds reminder messages from a load-more list into rows showing a title, text, date and circular
 * avatar. A tap picks a destination screen, web page or external viewer by the message type. A
 * long press opens a two-item dialog: its first choice asks the presenter to delete the message
 * and removes the entry from the adapter's data. The dialog manager, presenter and dialog labels
 * are created once per adapter and shared by every row.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FeedBackActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class Mine02RemindAdapter extends SuperLoadMoreAdapter<MessageModel>{

    private DialogInterface dialog;
    public Context mContext;
    private MinePresenterImpl minePresenter;
    /**
     * Dialog labels are built once from string resources; index 0 is the delete choice, matched by
     * which == 0 in the long-press dialog.
     */
    private final String[] itemList;

    public Mine02RemindAdapter(Context context, List list, int layoutId, FitInterfaceUtils.UIInitListener listener) {
        super(context, list, layoutId);
        mContext = context;
        dialog = new DialogManager();
        minePresenter = new MinePresenterImpl(listener);
        itemList = new String[]{UseStringUtils.getStr(R.string.c_86_5), UseStringUtils.getStr(R.string.c_86_6)};
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final MessageModel model) {
        holder.setText(R.id.remind_titlt_tv,model.title);
        holder.setText(R.id.remind_info_tv,model.comment);
        holder.setText(R.id.remind_date_tv,DateUtils.convertCommentDate(model.time));
        ImageView headImg = holder.findViewById(R.id.mine_remind_img);
        // The avatar loads as a circle, and the default avatar resource is passed to the loader
        // along with imgUrl.
        GlideUtils.loadImgByCircle(model.imgUrl,R.mipmap.avatar_default,headImg);

        // A new tap listener is attached on each bind so that it captures this row's model.
        holder.findViewById(R.id.remind_rl).setOnClickListener(new FitAction(null){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Types "3" and "4" share one branch. The web-view data type is "12" for "3" and
                // "13" for "4". When isUserDefault is "0", the link goes to an external viewer
                // instead and the data type goes unused.
                if ("3".equals(model.msgType) || "4".equals(model.msgType)){
                    final String dataType = "3".equals(model.msgType) ? "12" : "13";
                    if ("0".equals(model.isUserDefault)){
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(model.linkUrl));
                        mContext.startActivity(intent);
                    }else {
                        FitJumpImpl.getInstance().pushJumpWebViewActivtiy(mContext, model.title, model.linkUrl, "", dataType, "", null);
                    }
                }else if ("9".equals(model.msgType)){
                    FitJumpImpl.getInstance().noticeJumpTaskWinnerList(mContext,model.planId);
                }else if ("11".equals(model.msgType)) {// 比赛
                    FitJumpImpl.getInstance().pushJumpChallengeActivity(mContext,model.planId,"","clic",null);
                }else if ("12".equals(model.msgType)) {// 能量
                    FitJumpImpl.getInstance().pushJumpEnergyDetailActivity(mContext);
                }else if ("13".equals(model.msgType)){// 训练报告-训练营
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(mContext, model.planId, "0");
                }else if ("14".equals(model.msgType)){// 训练报告-比赛
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(mContext, model.planId, "1");
                }else if ("17".equals(model.msgType)){
                    FitJumpImpl.getInstance().pushBrowseVideoDetailsActivity(mContext,model.planId);
                }
                else if("19".equals(model.msgType)){
                    // Type "19" opens the feedback screen and passes planId under the feedback id
                    // extra key.
                    Intent intentFB =new Intent(mContext,Mine02FeedBackActivity.class);
                    intentFB.putExtra(Mine02FeedBackActivity.FEEDBACKID,model.planId);
                    mContext.startActivity(intentFB);
                    AnimationUtil.pageJumpAnim((Activity)mContext,0);
                }
                else if ("23".equals(model.msgType)){
                    //商城-订单追踪
                    FitJumpImpl.getInstance().pushMineOrderTrackActivity(mContext,model.planId);
                }else if ("24".equals(model.msgType)) {
                    //vip中心
                    SharePreferenceUtils.putBuyVipFromPage("8");
                    Intent intentVip = new Intent(mContext, VipCenterActivity.class);
                    mContext.startActivity(intentVip);
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                } else if ("28".equals(model.msgType)) {
                    //发现-推荐课程
                    FitJumpImpl.getInstance().jumpCourseAct(mContext, "0");
                } else if ("29".equals(model.msgType)) {
                    //发现-课程教练
                    FitJumpImpl.getInstance().jumpMasterDetailAct(mContext, model.planId);
                } else if ("30".equals(model.msgType)) {
                    //全部教练
                    FitJumpImpl.getInstance().jumpMasterListAct(mContext);
                } else if ("31".equals(model.msgType)) {
                    //发现-优惠券包列表
                    FitJumpImpl.getInstance().jumpCouponAct(mContext);
                }
                super.onClick(v);
            }
        });
        // A long press offers the delete dialog; the labels come from itemList.
        holder.findViewById(R.id.remind_rl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialog.createDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                        // Choice 0 sends the delete request for msgId, then removes the entry at
                        // the position this row was bound with and refreshes the whole list. Any
                        // other choice just closes the dialog.
                        if(which == 0){
                            minePresenter.deleteMessage(mContext,model.msgId);
                            getData().remove(position);
                            notifyDataSetChanged();
                        }else {
                            Mine02RemindAdapter.this.dialog.closeDialog();
                        }
                    }
                },mContext,itemList);
                // Returning true consumes the long press, so the tap listener does not run when
                // the finger lifts.
                return true;
            }
        });
    }
}
