/*
 * Shows a notice list in a RecyclerView in which a null entry in the list renders as a header row
 * and every other entry renders as a message row. The header shows like, comment and reminder
 * badges from counts given to setNumbers. Its cells open the matching list screens, and its
 * clear-all button posts an event. A tap on a message row picks a destination by the message type,
 * then clears the row's new-mark both on screen and in the model. The counts and the list are read
 * only during binding, so callers must trigger a rebind after setNumbers, setList or addList for
 * changes to show.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.event.GotoShopTabEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02RemindActivity;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.ClearNoticeEventBus;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@TargetApi(Build.VERSION_CODES.M)
public class Mine02NoticeAdapter extends RecyclerView.Adapter {

    private FitInterfaceUtils.UIInitListener listener;
    private Context context;
    private ArrayList<MessageModel> list;
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; they are static
     * and not final, so they are shared by every instance of this adapter.
     */
    private static int HEAD_LAYOUT = 0;
    private static int INFO_LAYOUT = 1;
    /**
     * Badge counts for the three header cells; they stay zero until setNumbers is called and are
     * applied only when the header is next bound.
     */
    private int commentNumber = 0;
    private int likeNum = 0;
    private int remindNumber = 0;

    public Mine02NoticeAdapter(Context context, ArrayList<MessageModel> modelList, FitInterfaceUtils.UIInitListener listener){
        this.context = context;
        this.list = modelList;
        this.listener = listener;
    }

    /**
     * Caches the views of one message row so that binding does not search the layout again on
     * every recycle.
     */
    private static class InfoHolder extends RecyclerView.ViewHolder{
        private TextView mMine02_notice_title;
        private TextView mMine02_notice_time;
        private TextView mMine02_notice_poj;
        private TextView mMine02_notice_dvline;
        private ImageView mMine02_notice_new;
        private ImageView mMine_notice_phonto;
        private RelativeLayout mMine02_notic_layout;
        public InfoHolder(View itemView) {
            super(itemView);
            mMine02_notic_layout = itemView.findViewById(R.id.mine02_notic_layout);
            mMine02_notice_title = itemView.findViewById(R.id.mine02_notice_title);
            mMine_notice_phonto = itemView.findViewById(R.id.mine_notice_phonto);
            mMine02_notice_new = itemView.findViewById(R.id.mine02_notice_new);
            mMine02_notice_time = itemView.findViewById(R.id.mine02_notice_time);
            mMine02_notice_poj = itemView.findViewById(R.id.mine02_notice_poj);
            mMine02_notice_dvline = itemView.findViewById(R.id.mine02_notice_dvline);
        }
    }

    /**
     * Caches the header's three counter cells with their badge text views, plus the system-notice
     * area and the clear-all button.
     */
    private static class NoticeHeaderHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLike_rl;
        private TextView mLike_icn;
        private RelativeLayout mComment_rl;
        private TextView mComment_icn;
        private RelativeLayout mRemind_rl;
        private TextView mRemind_icn;
        private RelativeLayout system_notice_rl;
        private TextView clear_all_tv;
        public NoticeHeaderHolder(View itemView) {
            super(itemView);
            mLike_rl = itemView.findViewById(R.id.like_rl);
            mLike_icn = itemView.findViewById(R.id.like_icn);
            mComment_rl = itemView.findViewById(R.id.comment_rl);
            mComment_icn = itemView.findViewById(R.id.comment_icn);
            mRemind_rl = itemView.findViewById(R.id.remind_rl);
            mRemind_icn = itemView.findViewById(R.id.remind_icn);
            system_notice_rl = itemView.findViewById(R.id.system_notice_rl);
            clear_all_tv = itemView.findViewById(R.id.clear_all_tv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the header's position. The header is not an extra slot added on top
        // of the data, so getItemCount already counts it.
        if (list.get(position) == null){
            return HEAD_LAYOUT;
        }else {
            return INFO_LAYOUT;
        }
    }

    public ArrayList<MessageModel> getList() {
        return this.list;
    }

    /**
     * Replaces the backing list by reference without notifying the RecyclerView, so the caller has
     * to request a refresh afterwards.
     */
    public void setList(ArrayList<MessageModel> messageModels) {
        this.list = messageModels;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NoticeHeaderHolder){
            NoticeHeaderHolder headerHolder = (NoticeHeaderHolder) holder;
            // The system-notice area is hidden when the header is the last element, meaning no
            // messages follow it; for example, with list [null] the size is 1 and position 0
            // equals 0, so it becomes GONE.
            headerHolder.system_notice_rl.setVisibility((position != list.size() - 1) ? View.VISIBLE :View.GONE);
            setCellState(headerHolder.mLike_icn,headerHolder.mLike_rl,likeNum);
            setCellState(headerHolder.mComment_icn,headerHolder.mComment_rl,commentNumber);
            setCellState(headerHolder.mRemind_icn,headerHolder.mRemind_rl,remindNumber);
            // Clear-all gets an action built with no badge view; its branch in getHeadClickAction
            // only posts the clear event and never touches the badge.
            headerHolder.clear_all_tv.setOnClickListener(getHeadClickAction(null));
        }else if (holder instanceof InfoHolder){
            final MessageModel messageModel = list.get(position);
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.mMine02_notice_title.setText(messageModel.comment);
            // The image appears only when imgUrl is non-null. Otherwise it becomes INVISIBLE
            // rather than GONE, so it still takes its space and the row layout does not shift.
            if (!StringUtils.isNull(messageModel.imgUrl)) {
                GlideUtils.loadImgByDefault(messageModel.imgUrl, infoHolder.mMine_notice_phonto);
                infoHolder.mMine_notice_phonto.setVisibility(View.VISIBLE);
            }else {
                infoHolder.mMine_notice_phonto.setVisibility(View.INVISIBLE);
            }
            infoHolder.mMine02_notice_time.setText(DateUtils.convertCommentDate(messageModel.time));
            // The divider is hidden on the final row only, using the same last-position test as
            // the header's notice area.
            infoHolder.mMine02_notice_dvline.setVisibility((position != list.size() - 1) ? View.VISIBLE :View.GONE);
            // The new-mark shows only when isNewTag is exactly "1"; any other value, including
            // null, hides it.
            infoHolder.mMine02_notice_new.setVisibility("1".equals(messageModel.isNewTag) ? View.VISIBLE : View.INVISIBLE);
            // The listener is rebuilt on every bind and captures this row's model and mark view,
            // so a recycled holder acts on the message it currently shows.
            infoHolder.mMine02_notic_layout.setOnClickListener(getInfoClickAction(messageModel,position,infoHolder.mMine02_notice_new));
            infoHolder.mMine02_notice_poj.setText(messageModel.curriculumName);
        }
    }

    /**
     * Builds the tap handler for a message row. It picks one destination by comparing msgType
     * against fixed string codes, then always plays the page transition and clears the new-mark.
     */
    private FitAction getInfoClickAction(final MessageModel messageModel, final int position, final View mine02_notice_new){
        return new FitAction(listener) {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Types that match no branch navigate nowhere, but they still run the steps that
                // follow the chain.
                if ("0".equals(messageModel.msgType)) {
                    FitJumpImpl.getInstance().taskLimitCourseJump(context, messageModel.planId, "", "");
                } else if ("1".equals(messageModel.msgType)) {
                    RequestModel requestModel = new RequestModel();
                    requestModel.planId = messageModel.planId;
                    requestModel.flg = "1";
                    // Type "1" opens no screen directly here; it asks the find presenter to load
                    // the plan with flg "1", passing the same listener this adapter was built
                    // with.
                    MiddleManager.getInstance().getFindPresenterImpl(listener, null).getPlanInfoWithPlanId(requestModel, context);
                } else if ("3".equals(messageModel.msgType)) {// 文章
                    FitJumpImpl.getInstance().pushJumpArticleActivtiy(context, messageModel.linkUrl, null);
                } else if ("4".equals(messageModel.msgType)) {
                    // When isUserDefault is "0", linkUrl opens in an external viewer through
                    // ACTION_VIEW. Any other value opens it in the in-app web view with data type
                    // "13".
                    if ("0".equals(messageModel.isUserDefault)) {
                        Intent _Uri = new Intent("android.intent.action.VIEW", Uri.parse(messageModel.linkUrl));
                        context.startActivity(_Uri);
                    } else {
                        FitJumpImpl.getInstance().pushJumpWebViewActivtiy(context, messageModel.title, messageModel.linkUrl, "", "13", "", null);
                    }
                } else if ("9".equals(messageModel.msgType)) {
                    FitJumpImpl.getInstance().noticeJumpTaskWinnerList(context, messageModel.planId);
                } else if ("11".equals(messageModel.msgType)) {// 比赛
                    FitJumpImpl.getInstance().pushJumpChallengeActivity(context, messageModel.planId, "", "clic", null);
                } else if ("13".equals(messageModel.msgType)) {// 训练报告-训练营
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(context, messageModel.planId, "0");
                } else if ("14".equals(messageModel.msgType)) {// 训练报告-比赛
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(context, messageModel.planId, "1");
                } else if ("17".equals(messageModel.msgType)) {
                    FitJumpImpl.getInstance().pushBrowseVideoDetailsActivity(context, messageModel.planId);
                } else if ("18".equals(messageModel.msgType)) {
                    // 勋章
                    FitJumpImpl.getInstance().pushMedalActivity(context, messageModel.planId);
                } else if ("20".equals(messageModel.msgType)) {
                    //商城-推荐列表
                    FitJumpImpl.getInstance().pushShopRecommendListActivity(context,messageModel.planId);
                } else if ("21".equals(messageModel.msgType)) {
                    //商城-商品详情
                    FitJumpImpl.getInstance().pushMallGoodsInfoActivity(context,messageModel.planId);
                } else if ("22".equals(messageModel.msgType)) {
                    //商城-首页
                    EventBus.getDefault().post(new GotoShopTabEvent());
                } else if ("23".equals(messageModel.msgType)) {
                    //商城-订单追踪
                    FitJumpImpl.getInstance().pushMineOrderTrackActivity(context,messageModel.planId);
                } else if ("24".equals(messageModel.msgType)) {
                    //vip中心
                    SharePreferenceUtils.putBuyVipFromPage("8");
                    Intent intentVip = new Intent(context, VipCenterActivity.class);
                    context.startActivity(intentVip);
                    AnimationUtil.pageJumpAnim((Activity) context, 0);
                } else if ("25".equals(messageModel.msgType)) {
                    //能量
                    FitJumpImpl.getInstance().jumpEnergyActivity(context);
                } else if ("26".equals(messageModel.msgType)) {
                    //体能测试
                    SharePreferenceUtils.putPhyFromPage("3");
                    FitJumpImpl.getInstance().jumpFitnessTest(context);
                } else if ("28".equals(messageModel.msgType)) {
                    //发现-推荐课程
                    FitJumpImpl.getInstance().jumpCourseAct(context, "0");
                } else if ("29".equals(messageModel.msgType)) {
                    //发现-课程教练
                    FitJumpImpl.getInstance().jumpMasterDetailAct(context, messageModel.planId);
                } else if ("30".equals(messageModel.msgType)) {
                    //全部教练
                    FitJumpImpl.getInstance().jumpMasterListAct(context);
                } else if ("31".equals(messageModel.msgType)) {
                    //发现-优惠券包列表
                    FitJumpImpl.getInstance().jumpCouponAct(context);
                }
                // This runs after every branch, including unmatched types, and casting context to
                // Activity requires the adapter to have been built with an Activity.
                AnimationUtil.pageJumpAnim((Activity) context, 0);
                mine02_notice_new.setVisibility(View.INVISIBLE);
                // Setting the model field to "0" keeps the mark hidden when the row is bound again
                // after scrolling, because binding reads isNewTag.
                messageModel.isNewTag = "0";
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the root layout params
        // declared in the row XML.
        if(HEAD_LAYOUT == viewType){
            return new NoticeHeaderHolder(LayoutInflater.from(context).inflate(R.layout.mine02_notice_head,null));
        }else if(INFO_LAYOUT == viewType){
            return new InfoHolder(LayoutInflater.from(context).inflate(R.layout.mine02_notice_item,null));
        }
        return null;
    }

    /**
     * With classifyType "2" and a non-empty list, new items go in at index 1, right after the
     * first element. Otherwise they are appended. For example, [null, a, b] plus [c] with "2"
     * gives [null, c, a, b]. No change notification is sent.
     */
    public void addList(ArrayList<MessageModel> model, String classifyType) {
        if("2".equals(classifyType) && list.size() > 0){
            list.addAll(1,model);
        }else {
            list.addAll(model);
        }
    }

    /**
     * One handler factory serves all header cells, and the branch is chosen by the clicked view's
     * id. textView is the badge to hide once its list has been opened. Each opening branch also
     * asks the mine presenter to fetch message counts again.
     */
    private FitAction getHeadClickAction(final TextView textView){
        return new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v.getId() == R.id.like_rl){// 点赞列表
                    FitJumpImpl.getInstance().pushJumpLikeListActivity(context, Constant.STR_3);
                    MiddleManager.getInstance().getMinePresenterImpl(listener).getMessageNumberC();
                    textView.setVisibility(View.GONE);
                }else if (v.getId() == R.id.comment_rl){// 评论列表
                    FitJumpImpl.getInstance().pushJumpCommentListActivity(context, Constant.STR_4);
                    MiddleManager.getInstance().getMinePresenterImpl(listener).getMessageNumberC();
                    textView.setVisibility(View.GONE);
                }else if (v.getId() == R.id.remind_rl){// 系统消息
                    Intent intentV = new Intent(context, Mine02RemindActivity.class);
                    context.startActivity(intentV);
                    AnimationUtil.pageJumpAnim((Activity) context, 0);
                    MiddleManager.getInstance().getMinePresenterImpl(listener).getMessageNumberC();
                    textView.setVisibility(View.GONE);
                }else if (v.getId() == R.id.clear_all_tv){
                    EventBus.getDefault().post(new ClearNoticeEventBus());
                }
                super.onClick(v);
            }
        };
    }

    private void setCellState(TextView textView, RelativeLayout relativeLayout, int number) {
        // Worked values: 0 gives an empty, GONE badge; 5 gives "5"; 150 gives "99+". A negative
        // count is handled like zero.
        textView.setText(number > 0 ? number > 99 ? "99+" : number + "" : "");
        textView.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        // The click action is created here so that it captures this cell's own badge view for
        // hiding.
        relativeLayout.setOnClickListener(getHeadClickAction(textView));
    }

    /**
     * Parameter order is comment, like, remind, which differs from the order in which the header
     * binds the cells.
     */
    public void setNumbers(int commentNum, int likeNum, int reminNum) {
        this.commentNumber = commentNum;
        this.likeNum = likeNum;
        this.remindNumber = reminNum;
    }
}
