/*
 * Renders one comment row. Every constructor inflates the same layout and caches its child views;
 * initView then fills them from a NewHotCommentModel and sets click handlers that report back
 * through CommentClickListener. The fromFlg argument picks the mode: 0 and 1 show the like control
 * with a 62dp text indent, while other values hide it, show a spacer and use 16dp. For 3, initView
 * returns after the row click, so this call sets no parent-comment, like or long-press handlers.
 * onItemClick gets a type string: "0" for a row tap, "1" for a parent-comment tap, "2" and "3" for
 * the admin long presses.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

public class ContentCommentView extends RelativeLayout{
    private Context mContext;
    private FitVipUserView content_comment_img;
    private TextView content_comment_name, content_comment_time, mine_comment, mine_parent_comment, content_comment_likeNum;
    private ImageView content_comment_likeImg;
    private FrameLayout content_comment_like_layout;
    private View view_space02;
    public ContentCommentView(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    public ContentCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(onCreateView());
    }

    public ContentCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        // Inflated with no parent, so the layout's root layout_* attributes are dropped, and
        // addView gives the root default params.
        View view = View.inflate(mContext, R.layout.content_comment_item_layout, null);
        content_comment_img = (FitVipUserView) view.findViewById(R.id.content_comment_img);
        content_comment_name = (TextView) view.findViewById(R.id.content_comment_name);
        content_comment_time = (TextView) view.findViewById(R.id.content_comment_time);
        content_comment_like_layout = (FrameLayout) view.findViewById(R.id.content_comment_like_layout);
        content_comment_likeNum = (TextView) view.findViewById(R.id.content_comment_likeNum);
        content_comment_likeImg = (ImageView)view.findViewById(R.id.content_comment_likeImg);
        mine_comment = (TextView)view.findViewById(R.id.mine_comment);
        mine_parent_comment = (TextView)view.findViewById(R.id.mine_parent_comment);
        view_space02 = view.findViewById(R.id.view_space02);
        return view;
    }

    /**
     * model must be non-null. A non-empty isVip must be an integer string, or Integer.valueOf
     * throws NumberFormatException.
     */
    public void initView(final CommentClickListener commentClickListener, final int position, final NewHotCommentModel model, final int fromFlg){
        //VIP
        content_comment_img.setIsVip(StringUtils.isNull(model.isVip)? 0:Integer.valueOf(model.isVip));
        content_comment_img.loadUserIcon(model.userImg).setVipTagSize(CompDeviceInfoUtils.convertOfDip(mContext,36),0.416);
        content_comment_name.setText(model.userName);
        content_comment_time.setText(DateUtils.convertCommentDate(model.lastDate));
        // The count shows only when StringUtils.string2Int gives more than zero, so "0" leaves the
        // field blank.
        content_comment_likeNum.setText(StringUtils.string2Int(model.likeNum)>0? model.likeNum:"");
        // Only "0" shows the unliked icon; any other value, null included, shows the liked icon.
        content_comment_likeImg.setImageResource("0".equals(model.isLike)? R.mipmap.icn_unliked:R.mipmap.icn_liked);
        if (fromFlg == 1 && !StringUtils.isNull(model.fatherUserName)){
            // The span covers "@" plus the name but not the space: for "Ann" and "hi" the text is
            // "@Ann hi" and the grey runs over indices 0 to 4.
            SpannableString spannable_word2 = new SpannableString("@" + model.fatherUserName + " " + model.comment);
            spannable_word2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_6f6f6f)), 0, model.fatherUserName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mine_comment.setText(spannable_word2);
        }else mine_comment.setText(model.comment);
        if (StringUtils.isNull(model.fatherComment)){
            mine_parent_comment.setVisibility(View.GONE);
        } else {
            mine_parent_comment.setVisibility(View.VISIBLE);
            mine_parent_comment.setText(model.fatherComment);
        }
        content_comment_like_layout.setVisibility(fromFlg == 0 ||
                fromFlg == 1? View.VISIBLE:View.GONE);
        view_space02.setVisibility(fromFlg == 0 ||
                fromFlg == 1? View.GONE:View.VISIBLE);
        // Both text views get the same indent. The casts below need a LinearLayout parent, or they
        // throw ClassCastException.
        int leftM = (fromFlg == 0 ||
                fromFlg == 1? CompDeviceInfoUtils.convertOfDip(mContext, 62):
                CompDeviceInfoUtils.convertOfDip(mContext, 16));
        ((LinearLayout.LayoutParams)mine_comment.getLayoutParams()).leftMargin = leftM;
        ((LinearLayout.LayoutParams)mine_parent_comment.getLayoutParams()).leftMargin = leftM;

        this.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A popType of "0" blocks the row tap, except in mode 3.
                if ("0".equals(model.popType) && fromFlg != 3) return;
                if (commentClickListener != null) {
                    commentClickListener.onItemClick(v, model, position, "0");
                }
            }
        });
        // Mode 3 ends here, after the row click only.
        if (fromFlg == 3) {
            return;
        }
        //子评论
        mine_parent_comment.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // fatherPopType "0" makes the parent comment ignore taps.
                if ("0".equals(model.fatherPopType)) return;
                if (commentClickListener != null) {
                    commentClickListener.onItemClick(view, model, position, "1");
                }
            }
        });

        //点赞
        content_comment_like_layout.setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The badFlag check returns before the like logic and before FitAction's own
                // onClick.
                if ("1".equals(BaseApplication.userModel.badFlag)) {
                    ToastUtils.makeToast(mContext, mContext.getString(R.string.h_32_2));
                    return;
                }
                if (commentClickListener != null) {
                    // The icon and count flip at once from the model's current values; this
                    // handler reads the model but never writes it. isLike "0" with likeNum "5"
                    // shows 6; isLike "1" with likeNum "1" gives 0, shown blank. With no listener,
                    // nothing changes on screen.
                    content_comment_likeImg.setImageResource("0".equals(model.isLike)? R.mipmap.icn_liked:R.mipmap.icn_unliked);
                    if ("0".equals(model.isLike)) {
                        content_comment_likeNum.setText(String.valueOf(StringUtils.string2Int(model.likeNum)+1));
                    } else {
                        content_comment_likeNum.setText(StringUtils.string2Int(model.likeNum)-1>0? String.valueOf(StringUtils.string2Int(model.likeNum)-1):"");
                    }
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.like_animation);
                    content_comment_likeImg.startAnimation(anim);//点击动画
                    commentClickListener.onLikeClick(model);
                }
                // FitAction's handling runs after the like logic, whether or not a listener is
                // set.
                super.onClick(v);
            }
        });


        // Admin long presses are added only when adminFlag is "1" and the mode is 0 or 1.
        if ("1".equals(BaseApplication.userModel.adminFlag) && (fromFlg == 0 || fromFlg == 1)) {
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (commentClickListener != null) {
                        commentClickListener.onItemClick(view, model, position, "2");
                    }
                    // Returning true consumes the long press, so the normal click handling
                    // does not run when the finger lifts.
                    return true;
                }
            });

            mine_parent_comment.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (commentClickListener != null) {
                        commentClickListener.onItemClick(view, model, position, "3");
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Rows report taps through onItemClick, with the type string shown in the file overview. Like
     * taps go to onLikeClick only after the icon and count have been flipped.
     */
    public interface CommentClickListener{
        void onItemClick(View v, NewHotCommentModel model, int position, String type);
        void onLikeClick(NewHotCommentModel model);
    }
}
