/*
 * Renders one training-plan row and chooses among display modes by the type code given to
 * initView. The constructors inflate one fixed layout and size its image to a quarter of the
 * screen width. The caller then calls initView with a PlanModel and a code from 0 to 8, which
 * fills the title, image, stat line, status icon and badges; any other code leaves the row
 * untouched. setCountDownTime separately drives the lock overlay and countdown for energy courses,
 * and posts a CountDownFinishEvent when the deadline has already passed. Tap handlers read the two
 * callback fields only when fired, so the callbacks may be set before or after initView.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.CountdownView.OnCountdownEndListener;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.CountDownFinishEvent;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

import org.greenrobot.eventbus.EventBus;

import android.text.Spanned;
import android.graphics.Typeface;
/**
 * Keeps a reference to each child view it fills. All of them are looked up once in onCreateView,
 * so every other method relies on the constructor having run.
 */
public class SinglePlanTrainView extends RelativeLayout {
    /**
     * Context from the constructor, used for inflation, dp conversion, colour lookup and the
     * shared-preference read of downloaded plan ids.
     */
    private Context mContext;

    /**
     * Optional listener that receives the tapped view when the type 3 details tag is clicked;
     * while it is null, only the other callback is told.
     */
    private OnDetailsBtnClickListener detailsBtnClickListener;
    /**
     * Optional callback: detailBtnClick fires from the type 3 details tag, and contentClick fires
     * from the row click area set up by types 5 to 8. While it is null, those taps reach only the
     * VdsAgent hook.
     */
    private DetailsBtnInterface detailsBtnInterface;
    private TextView singlePlanItemNumber;
    private ImageView singlePlanItemImage;
    private TextView  singlePlanItemTime;
    private TextView  singlePlanItemTitle;
    private TextView  singlePlanItemContent;
    private ImageView singlePlanItemFinishIcon;
    private TextView  singlePlanItemFinishText;
    /**
     * Badge reused for different meanings by type: a marker shown when planStateCode is "1" in
     * type 0, a details button in type 3, and a downloaded badge in types 4, 5, 6 and 8.
     */
    private TextView  singlePlanItemFinishTag;
    /**
     * Corner badge whose image switches between the update mark, the new icon and the top icon,
     * depending on type and model flags.
     */
    private ImageView isNewImage;
    /**
     * Countdown for locked energy courses, started and stopped only by setCountDownTime and
     * stopCountDown.
     */
    private CountdownView energy_course_countdown_view;
    private RelativeLayout energy_course_lock_layout;
    private RelativeLayout countdown_layout;
    private ImageView energy_course_lock_icon;
    private ImageView energy_icn;
    /**
     * Divider next to the status area; types 5, 6 and 8 show it only when the status icon or the
     * badge beside it is visible.
     */
    private View      singlePlanItemLine;
    private RelativeLayout singlePlanItem_ClickView;
    private View singlePlanItem_bottomLine;

    /**
     * Each constructor stores the context before inflating, because onCreateView reads mContext to
     * inflate and to convert dp.
     */
    public SinglePlanTrainView(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    public SinglePlanTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        addView(onCreateView());
    }

    public SinglePlanTrainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        addView(onCreateView());
    }

    /**
     * Exposes the countdown so that callers can stop it or read the planId tag that
     * setCountDownTime puts on it.
     */
    public CountdownView getEnergy_course_countdown_view() {
        return this.energy_course_countdown_view;
    }

    /**
     * Exposes the row's click area. initView types 5 to 8 replace its OnClickListener, so a
     * listener set here from outside is overwritten by a later initView call with those types.
     */
    public RelativeLayout getSinglePlanItem_ClickView() {
        return this.singlePlanItem_ClickView;
    }

    /**
     * Inflates the row layout, caches every child view in its field, and sizes the image, click
     * area and lock overlay from the screen width, so that all rows get the same square thumbnail
     * whatever the device.
     */
    private View onCreateView() {
        // Inflating with a null root drops the layout root's own layout_ attributes. addView in
        // the constructor then gives the root RelativeLayout's default wrap-content parameters.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.singleplantrain_itemview, null);
        this.singlePlanItemNumber = ((TextView) view.findViewById(R.id.singlePlanItem_number));
        this.singlePlanItemImage = ((ImageView) view.findViewById(R.id.singlePlanItem_image));
        this.singlePlanItemTime = ((TextView) view.findViewById(R.id.singlePlanItem_time));
        this.singlePlanItemTitle = ((TextView) view.findViewById(R.id.singlePlanItem_title));
        this.singlePlanItemContent = ((TextView) view.findViewById(R.id.singlePlanItem_content));
        this.singlePlanItemFinishIcon = ((ImageView) view.findViewById(R.id.singlePlanItem_finishIcon));
        this.singlePlanItemFinishText = ((TextView) view.findViewById(R.id.singlePlanItem_finishText));
        this.singlePlanItemFinishTag = ((TextView) view.findViewById(R.id.singlePlanItem_finishTag));
        this.isNewImage = ((ImageView) view.findViewById(R.id.singlePlanItem_isNew));
        this.energy_course_lock_layout = ((RelativeLayout) view.findViewById(R.id.energy_course_lock_layout));
        this.energy_course_lock_icon = ((ImageView) view.findViewById(R.id.energy_course_lock_icon));
        this.energy_icn = ((ImageView) view.findViewById(R.id.energy_icn));
        this.countdown_layout = ((RelativeLayout) view.findViewById(R.id.countdown_layout));
        this.energy_course_countdown_view = ((CountdownView) view.findViewById(R.id.energy_course_countdown_view));
        this.singlePlanItemLine = view.findViewById(R.id.singlePlanItem_line);
        this.singlePlanItem_ClickView = ((RelativeLayout) view.findViewById(R.id.singlePlanItem_ClickView));
        this.singlePlanItem_bottomLine = view.findViewById(R.id.singlePlanItem_bottomLine);
        // The thumbnail side is a quarter of the screen width in pixels. For example, a 1080-pixel
        // screen gives 270 by 270.
        double d = BaseApplication.screenWidth * 0.25D;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.singlePlanItemImage.getLayoutParams();
        layoutParams.width = ((int) d);
        layoutParams.height = ((int) d);
        this.singlePlanItemImage.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) this.singlePlanItem_ClickView.getLayoutParams();
        // The click area is one thumbnail tall plus 32dp, which leaves room around the image. With
        // 1080 pixels and a density of 3, that is 270 + 96 = 366 pixels.
        layoutParams.height = ((int) (BaseApplication.screenWidth * 0.25D + CompDeviceInfoUtils.convertOfDip(this.mContext, 32.0F)));
        // The lock overlay gets the same square size as the image, so that it covers the thumbnail
        // exactly.
        layoutParams = (RelativeLayout.LayoutParams) this.energy_course_lock_layout.getLayoutParams();
        layoutParams.width = ((int) d);
        layoutParams.height = ((int) d);
        this.energy_course_lock_layout.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) this.energy_course_lock_icon.getLayoutParams();
        // The lock icon is centred inside that square overlay.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.energy_course_lock_icon.setLayoutParams(layoutParams);
        return (view);
    }

    /**
     * Fills the row for one display mode. 0 is a plan list entry with a participant count, 1 a
     * numbered section, 2 a finished section, 3 a numbered section with a details button, 4 a plan
     * with a finish count, 5 and 8 scheduled courses with a state code, 6 a plan stat line, and 7
     * a dated record. Any other value changes nothing. model must be non-null. Colours, margins
     * and listeners set by one call stay on the view until another call overwrites them.
     */
    public void initView(PlanModel model, int type) {
        if (type == 0) {
            this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
            GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.singlePlanItemImage);
            // The middle dots are swapped for bullets first, so that setPointColor on the next
            // line can find and grey them.
            this.singlePlanItemContent.setText((StringUtils.isNull(model.courseInfo) ? "" : replacePointSize(model.courseInfo)));
            setPointColor();
            // 服务器返回数据加上"已参加"字样
            if (!StringUtils.isNull(model.planNumberOfParticipants)) {
                // The server text may already end in the participation word. It is shown unchanged
                // if so, and otherwise the word is appended. For example, "120" becomes "120已参加",
                // while "120已参加" stays as it is.
                if (model.planNumberOfParticipants.contains("已参加"))
                    this.singlePlanItemFinishText.setText((StringUtils.isNull(model.planNumberOfParticipants) ? "" : model.planNumberOfParticipants));
                else
                    this.singlePlanItemFinishText.setText((StringUtils.isNull(model.planNumberOfParticipants) ? "" : model.planNumberOfParticipants + "已参加"));
            } else {
                this.singlePlanItemFinishText.setText("");
            }
            // INVISIBLE instead of GONE keeps the badge's space, so that rows with and without it
            // line up.
            this.singlePlanItemFinishTag.setVisibility("1".equals(model.planStateCode) ? View.VISIBLE : View.INVISIBLE);
            // An update mark takes precedence over the new icon. When isUpdate is not "1",
            // isNewTag alone decides whether the new icon shows.
            if ("1".equals(model.isUpdate))
            {
                this.isNewImage.setVisibility(View.VISIBLE);
                this.isNewImage.setImageResource(R.mipmap.icn_updatemark);
            }
            else
            {
                this.isNewImage.setVisibility("1".equals(model.isNewTag) ? View.VISIBLE : View.INVISIBLE);
                this.isNewImage.setImageResource(R.mipmap.new_icon);
            }
            this.singlePlanItemFinishIcon.setVisibility(View.GONE);
        } else if (type == 1) {
            // Types 1, 2 and 3 show the section number badge and push the image and lock overlay
            // right by 41.5dp so the badge fits. These margin changes are made in place on the
            // existing layout params.
            this.singlePlanItemNumber.setText(model.strCurIndex);
            this.singlePlanItemNumber.setVisibility(View.VISIBLE);
            this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
            ((RelativeLayout.LayoutParams) this.singlePlanItemImage.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 41.5F);
            ((RelativeLayout.LayoutParams) this.energy_course_lock_layout.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 41.5F);
            ((RelativeLayout.LayoutParams) this.energy_course_lock_icon.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.singlePlanItemImage);
            this.singlePlanItemContent.setText((StringUtils.isNull(model.courseInfo) ? "" : replacePointSize(model.courseInfo)));
            setPointColor();
            this.singlePlanItemFinishIcon.setVisibility(View.GONE);
            this.singlePlanItemFinishText.setVisibility(View.GONE);
            this.singlePlanItemLine.setVisibility(View.GONE);
            this.singlePlanItemFinishTag.setVisibility(View.GONE);
            this.isNewImage.setVisibility(View.GONE);
        } else {
            // Unlike the other types that set content text, this branch does not call
            // setPointColor, so bullets keep the content view's text colour.
            if (type == 2) {
                this.singlePlanItemNumber.setText(model.strCurIndex);
                this.singlePlanItemNumber.setVisibility(View.VISIBLE);
                this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
                ((RelativeLayout.LayoutParams) this.singlePlanItemImage.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 41.5F);
                ((RelativeLayout.LayoutParams) this.energy_course_lock_layout.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 41.5F);
                ((RelativeLayout.LayoutParams) this.energy_course_lock_icon.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.singlePlanItemImage);
                this.singlePlanItemContent.setText((StringUtils.isNull(model.courseInfo) ? "" : replacePointSize(model.courseInfo)));
                // A finished section always shows the finished icon and the fixed finished text,
                // whatever the model's state fields hold.
                this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
                this.singlePlanItemFinishText.setText((CharSequence) "已完成");
                this.singlePlanItemLine.setVisibility(View.VISIBLE);
                this.singlePlanItemFinishTag.setVisibility(View.GONE);
                this.isNewImage.setVisibility(View.GONE);
                return;
            }
            // Numbered section list with a details button on each row. strCurIndex must be
            // non-null, because equals is called on it.
            if (type == 3) {
                this.singlePlanItemNumber.setText(model.strCurIndex);
                // The section whose index equals currentSection gets the yellow badge with dark
                // text, and every other section gets the black badge with white text.
                if (model.strCurIndex.equals(model.currentSection)) {
                    this.singlePlanItemNumber.setBackgroundResource(R.drawable.singleplantrain_number_yellow);
                    this.singlePlanItemNumber.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_313131));
                } else {
                    this.singlePlanItemNumber.setBackgroundResource(R.drawable.singleplantrain_number_black);
                    this.singlePlanItemNumber.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
                }
                this.singlePlanItemNumber.setVisibility(View.VISIBLE);
                this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
                ((RelativeLayout.LayoutParams) this.singlePlanItemImage.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 41.5F);
                ((RelativeLayout.LayoutParams) this.energy_course_lock_layout.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 41.5F);
                ((RelativeLayout.LayoutParams) this.energy_course_lock_icon.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.singlePlanItemImage);
                this.singlePlanItemContent.setText((StringUtils.isNull(model.courseInfo) ? "" : replacePointSize(model.courseInfo)));
                setPointColor();
                // The finished icon and text appear only for planStateCode "2". Otherwise they are
                // made INVISIBLE, which keeps their space.
                if ("2".equals(model.planStateCode)) {
                    this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                    this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
                    this.singlePlanItemFinishText.setText((CharSequence) "已完成");
                    this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                } else {
                    this.singlePlanItemFinishIcon.setVisibility(View.INVISIBLE);
                    this.singlePlanItemFinishText.setVisibility(View.INVISIBLE);
                }
                this.singlePlanItemLine.setVisibility(View.VISIBLE);
                this.singlePlanItemFinishTag.setVisibility(View.VISIBLE);
                this.singlePlanItemFinishTag.setText((CharSequence) "详情");
                this.singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_313131));
                this.singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_detailsicon);
                // A new handler is attached on every call, replacing the previous one, so a
                // recycled row reports to whichever callbacks are set when it is tapped.
                this.singlePlanItemFinishTag.setOnClickListener(new FitAction(null) {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Both callbacks are notified when both are set: the interface first, then
                        // the listener with the tapped view, then the FitAction base handler.
                        if (detailsBtnInterface != null) {
                            detailsBtnInterface.detailBtnClick();
                        }
                        if (detailsBtnClickListener != null) {
                            detailsBtnClickListener.detailBtnClick(view);
                        }
                        super.onClick(view);
                    }
                });
                this.isNewImage.setVisibility(View.GONE);
                return;
            }
            // Plan entry showing how many times it was finished, a downloaded badge and a top
            // mark.
            if (type == 4) {
                this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
                GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.singlePlanItemImage);
                this.singlePlanItemContent.setText((StringUtils.isNull(model.courseInfo) ? "" : replacePointSize(model.courseInfo)));
                setPointColor();
                this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                // finishSection is wrapped between the finished word and a count suffix. For
                // example, "3" becomes "已完成3次", and an empty value gives empty text.
                this.singlePlanItemFinishText.setText((CharSequence) (StringUtils.isNull(model.finishSection) ? "" : ("已完成" + model.finishSection + "次")));
                this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                this.singlePlanItemLine.setVisibility(View.VISIBLE);
                // The downloaded ids come back as one stored string, and the plan counts as
                // downloaded when that string contains planId as a substring. planId must be
                // non-null, because String.contains throws on null.
                String str = SharePreferenceUtils.getDownLoadedSinglePlanId(this.mContext);
                this.singlePlanItemFinishTag.setVisibility((str.contains(model.planId)) ? View.VISIBLE : View.INVISIBLE);
                this.singlePlanItemFinishTag.setText((CharSequence) "已下载");
                this.singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                this.singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);
                // The top icon is set every time, but it shows only when topFlag is "1"; otherwise
                // it is GONE.
                this.isNewImage.setImageResource(R.mipmap.icn_top);
                this.isNewImage.setVisibility(("1".equals(model.topFlag)) ? View.VISIBLE : View.GONE);
                return;
            } else if (type == 5) {
                this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
                GlideUtils.loadImgByDefault(model.imageURL, R.mipmap.img_default, this.singlePlanItemImage);
                int color1 = ContextCompat.getColor(this.mContext, R.color.color_c8c8c8);
                int color2 = ContextCompat.getColor(this.mContext, R.color.color_313131);
                ForegroundColorSpan graySpan = new ForegroundColorSpan(color1);
                ForegroundColorSpan darkSpan = new ForegroundColorSpan(color2);
                // Duration is bold and dark. For example, trainDuration 30 gives "30分钟", which is
                // 4 characters long.
                SpannableString durationString = new SpannableString(model.trainDuration + "分钟");
                durationString.setSpan(new StyleSpan(Typeface.BOLD), 0, durationString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                durationString.setSpan(darkSpan, 0, durationString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString calorieString = new SpannableString(model.calorie + "千卡");
                calorieString.setSpan(new ForegroundColorSpan(color2), 0, calorieString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString difficultyString = new SpannableString(StringUtils.difficultyLevel(model.difficultyLevel));
                difficultyString.setSpan(new ForegroundColorSpan(color2), 0, difficultyString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // One separator instance is appended twice. The builder copies its characters each
                // time, so both copies are independent in the result.
                SpannableString pointString = new SpannableString("  •  ");
                SpannableStringBuilder span = new SpannableStringBuilder();
                span.append(durationString);
                span.append(pointString);
                span.append(calorieString);
                span.append(pointString);
                span.append(difficultyString);
                // An empty stateCode is treated as state 0. A non-empty value must parse as an
                // int, because Integer.valueOf throws otherwise and that exception is not caught
                // here.
                int k = 0;
                if (!StringUtils.isNull(model.stateCode))
                    k = Integer.valueOf(model.stateCode);
                // State codes outside 0 to 3 match no case, so the status icon and text keep
                // whatever a previous call left on them.
                switch (k) {
                    // The icon and text are hidden and then shown again in the same step. The net
                    // effect is a visible future icon, plus text built from trainableDay through a
                    // string resource.
                    case 0:
                        this.singlePlanItemFinishIcon.setVisibility(View.GONE);
                        this.singlePlanItemFinishText.setVisibility(View.GONE);
                        this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_future);
                        this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                        this.singlePlanItemFinishText.setText((CharSequence) UseStringUtils.getStr(R.string.a_4_2_2, model.trainableDay));
                        this.singlePlanItemFinishText.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                        this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        this.singlePlanItemFinishIcon.setVisibility(View.GONE);
                        this.singlePlanItemFinishText.setVisibility(View.GONE);
                        break;
                    case 2:
                        this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
                        this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                        this.singlePlanItemFinishText.setText((CharSequence) "已完成");
                        this.singlePlanItemFinishText.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                        this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                        break;
                    // Greys the title, the content and the first 9 characters of the stat line.
                    // With a two-digit duration such as "30分钟" plus the 5-character separator,
                    // those 9 characters are exactly the duration and the first separator.
                    case 3:
                        this.singlePlanItemTitle.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8));
                        span.setSpan(graySpan, 0, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_expired);
                        this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                        this.singlePlanItemFinishText.setText((CharSequence) "已过期");
                        this.singlePlanItemFinishText.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8));
                        this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                        this.singlePlanItemContent.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8));
                        break;
                }
                // The stat line is set before setPointColor, because setPointColor rebuilds the
                // text from what the view currently holds and adds grey spans to each bullet.
                this.singlePlanItemContent.setText(span);
                setPointColor();
                String downloadedSinglePlan = SharePreferenceUtils.getDownLoadedSinglePlanId(this.mContext);
                boolean bool = downloadedSinglePlan.contains(model.planId);
                this.singlePlanItemFinishTag.setVisibility((bool) ? VISIBLE : GONE);
                // The badge's tag holds the planId when the plan is downloaded and an empty string
                // otherwise, so code holding the badge can tell which plan it belongs to.
                this.singlePlanItemFinishTag.setTag((downloadedSinglePlan.contains(model.planId)) ? model.planId : "");
                this.singlePlanItemFinishTag.setText((CharSequence) "已下载");
                this.singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                this.singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);
                // The divider is decided after the switch and the badge visibility, because it
                // depends on the final visibility of both.
                this.singlePlanItemLine.setVisibility((singlePlanItemFinishIcon.getVisibility() == View.VISIBLE || this.singlePlanItemFinishTag.getVisibility() == View.VISIBLE) ? VISIBLE : GONE);
                if ("1".equals(model.isUpdate)) {
                    this.isNewImage.setVisibility(View.VISIBLE);
                    this.isNewImage.setImageResource(R.mipmap.icn_updatemark);
                } else
                    this.isNewImage.setVisibility(View.GONE);
                // Replaces any earlier row click handler. The tap reaches contentClick only while
                // detailsBtnInterface is set at tap time.
                this.singlePlanItem_ClickView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (detailsBtnInterface != null)
                            detailsBtnInterface.contentClick();
                    }
                });
                return;
            } else if (type == 6) {
                this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
                GlideUtils.loadImgByDefault(model.planImageURL, R.mipmap.img_default, this.singlePlanItemImage);
                SpannableString durationString = new SpannableString(model.trainDuration + "分钟");
                durationString.setSpan(new StyleSpan(Typeface.BOLD), 0, durationString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                durationString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.mContext, R.color.color_313131)), 0, durationString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString calorieString = new SpannableString(model.planKaluri + "千卡");
                calorieString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.mContext, R.color.color_313131)), 0, calorieString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString difficultyString = new SpannableString(StringUtils.difficultyLevel(model.planDifficultyLevel));
                difficultyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.mContext, R.color.color_313131)), 0, difficultyString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString spannableString = new SpannableString("  •  ");
                SpannableStringBuilder span = new SpannableStringBuilder();
                span.append(durationString);
                span.append(spannableString);
                span.append(calorieString);
                span.append(spannableString);
                span.append(difficultyString);
                this.singlePlanItemContent.setText(span);
                // Only the downloaded badge can appear here, so the divider further down follows
                // that badge alone.
                this.singlePlanItemFinishIcon.setVisibility(View.GONE);
                this.singlePlanItemFinishText.setVisibility(View.GONE);
                String downloadedSinglePlan = SharePreferenceUtils.getDownLoadedSinglePlanId(this.mContext);
                boolean bool = downloadedSinglePlan.contains(model.planId);
                this.singlePlanItemFinishTag.setVisibility((bool) ? VISIBLE : GONE);
                this.singlePlanItemFinishTag.setText((CharSequence) "已下载");
                this.singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                this.singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);
                this.singlePlanItemLine.setVisibility((this.singlePlanItemFinishTag.getVisibility() == View.VISIBLE) ? VISIBLE : GONE);
                this.isNewImage.setVisibility(View.GONE);
                // Only this type makes the bottom line visible; no other branch touches it.
                this.singlePlanItem_bottomLine.setVisibility(View.VISIBLE);
                this.singlePlanItem_ClickView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (detailsBtnInterface != null) {
                            detailsBtnInterface.contentClick();
                        }
                    }
                });
                return;
            } else if (type == 7) {
                this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
                GlideUtils.loadImgByDefault(model.imageURL, R.mipmap.img_default, this.singlePlanItemImage);
                this.singlePlanItemTime.setText((StringUtils.isNull(model.planTitleDate) ? "" : model.planTitleDate));
                this.singlePlanItemTime.setVisibility(View.VISIBLE);
                this.singlePlanItemContent.setVisibility(View.GONE);
                this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                // stateCode "0" and "1" each have their own icon, and any other value, including
                // null, falls back to the auto-finished icon.
                if ("0".equals(model.stateCode)) {
                    this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_exit);
                } else if ("1".equals(model.stateCode)) {
                    this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
                } else {
                    this.singlePlanItemFinishIcon.setImageResource(R.mipmap.custom_auto_finished);
                }
                // finishSection is shown as-is here, without the wrapper text that type 4 adds.
                this.singlePlanItemFinishText.setText((CharSequence) (StringUtils.isNull(model.finishSection) ? "" : model.finishSection));
                this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                this.singlePlanItemLine.setVisibility(View.VISIBLE);
                this.singlePlanItemFinishTag.setVisibility(View.GONE);
                this.isNewImage.setVisibility(View.GONE);
                this.singlePlanItem_ClickView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (detailsBtnInterface != null) {
                            detailsBtnInterface.contentClick();
                        }
                    }
                });
                return;
            } else if (type == 8) {
                this.singlePlanItemTitle.setText(StringUtils.isNull(model.planName) ? "" : model.planName);
                GlideUtils.loadImgByDefault(model.imageURL, R.mipmap.img_default, this.singlePlanItemImage);
                int color1 = ContextCompat.getColor(this.mContext, R.color.color_c8c8c8);
                int color2 = ContextCompat.getColor(this.mContext, R.color.color_313131);
                ForegroundColorSpan graySpan = new ForegroundColorSpan(color1);
                ForegroundColorSpan darkSpan = new ForegroundColorSpan(color2);
                SpannableString durationString = new SpannableString(model.trainDuration + "分钟");
                durationString.setSpan(new StyleSpan(Typeface.BOLD), 0, durationString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                durationString.setSpan(darkSpan, 0, durationString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString calorieString = new SpannableString(model.calorie + "千卡");
                calorieString.setSpan(new ForegroundColorSpan(color2), 0, calorieString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString difficultyString = new SpannableString(StringUtils.difficultyLevel(model.difficultyLevel));
                difficultyString.setSpan(new ForegroundColorSpan(color2), 0, difficultyString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableString pointString = new SpannableString("  •  ");
                SpannableStringBuilder localSpanStr = new SpannableStringBuilder();
                localSpanStr.append(durationString);
                localSpanStr.append(pointString);
                localSpanStr.append(calorieString);
                localSpanStr.append(pointString);
                localSpanStr.append(difficultyString);
                // The same parsing rule as type 5 applies: an empty stateCode means 0, and a
                // non-numeric one makes Integer.valueOf throw.
                int k = 0;
                if (!StringUtils.isNull(model.stateCode))
                    k = Integer.valueOf(model.stateCode);
                switch (k) {
                    case 0:
                        this.singlePlanItemFinishIcon.setVisibility(View.GONE);
                        this.singlePlanItemFinishText.setVisibility(View.GONE);
                        this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_future);
                        this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                        this.singlePlanItemFinishText.setText((CharSequence) UseStringUtils.getStr(R.string.a_4_2_2, model.trainableDay));
                        this.singlePlanItemFinishText.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                        this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        this.singlePlanItemFinishIcon.setVisibility(View.GONE);
                        this.singlePlanItemFinishText.setVisibility(View.GONE);
                        break;
                    case 2:
                        this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
                        this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                        this.singlePlanItemFinishText.setText((CharSequence) "已完成");
                        this.singlePlanItemFinishText.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                        this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        this.singlePlanItemTitle.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8));
                        localSpanStr.setSpan(graySpan, 0, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        this.singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_expired);
                        this.singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                        this.singlePlanItemFinishText.setText((CharSequence) "已过期");
                        this.singlePlanItemFinishText.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8));
                        this.singlePlanItemFinishText.setVisibility(View.VISIBLE);
                        this.singlePlanItemContent.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8));
                        break;
                }
                this.singlePlanItemContent.setText(localSpanStr);
                setPointColor();
                String downloadedSinglePlan = SharePreferenceUtils.getDownLoadedSinglePlanId(this.mContext);
                boolean bool = downloadedSinglePlan.contains(model.planId);
                this.singlePlanItemFinishTag.setVisibility((bool) ? VISIBLE : GONE);
                this.singlePlanItemFinishTag.setTag((downloadedSinglePlan.contains(model.planId)) ? model.planId : "");
                this.singlePlanItemFinishTag.setText((CharSequence) "已下载");
                this.singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_828282));
                this.singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);
                this.singlePlanItemLine.setVisibility((singlePlanItemFinishIcon.getVisibility() == View.VISIBLE || this.singlePlanItemFinishTag.getVisibility() == View.VISIBLE) ? VISIBLE : GONE);
                if ("1".equals(model.isUpdate)) {
                    this.isNewImage.setVisibility(View.VISIBLE);
                    this.isNewImage.setImageResource(R.mipmap.icn_updatemark);
                } else {
                    // When the new icon is off it is INVISIBLE rather than GONE, so the corner
                    // keeps its space. Type 5 uses GONE in the same spot.
                    this.isNewImage.setVisibility(("1".equals(model.isNewTag)) ? View.VISIBLE : View.INVISIBLE);
                    this.isNewImage.setImageResource(R.mipmap.new_icon);
                }
                // Like type 5, each call replaces the row click handler, which forwards only to
                // contentClick.
                this.singlePlanItem_ClickView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (detailsBtnInterface != null) {
                            detailsBtnInterface.contentClick();
                        }
                    }
                });
            } else {
                // Unknown type codes return without touching any view.
                return;
            }
        }
    }

    /**
     * Replaces every middle dot with a bullet so that setPointColor can grey it. For example,
     * "30分钟·200千卡" becomes "30分钟•200千卡". The dot is not a regex metacharacter, so replaceAll
     * treats it literally. text must be non-null.
     */
    public String replacePointSize(String text) {
        return text.replaceAll("·", "•");
    }

    /**
     * Lets a caller replace the content line with prebuilt styled text. A null argument is
     * ignored, and the bullets are not recoloured here.
     */
    public void setContentString(SpannableString spannableString) {
        if ((this.singlePlanItemContent != null) && (spannableString != null))
            this.singlePlanItemContent.setText(spannableString);
    }

    /**
     * Sets the energy badge, the lock overlay and the countdown from energyFlag, the user's
     * membership fields and restTime. restTime is an absolute deadline on
     * SystemClock.elapsedRealtime, in milliseconds since boot. Any exception, such as a
     * non-numeric restTime or a null userModel, is logged, and the views keep whatever visibility
     * was set before the failure.
     */
    public void setCountDownTime(PlanModel model, OnCountdownEndListener listener) {
        try {
            // Flag "1" marks an energy course that may be locked; "2" marks an exclusive lesson.
            // Any other value hides the badge, the lock and the countdown.
            if ("1".equals(model.energyFlag)) {
                this.energy_icn.setVisibility(View.VISIBLE);
                this.energy_icn.setImageResource(R.mipmap.icn_energy);
                // Users with either membership flag set to "1" see the course unlocked, so both
                // the lock and the countdown are hidden.
                if (("1".equals(BaseApplication.userModel.isVip)) || ("1".equals(BaseApplication.userModel.isHasLosFat))) {
                    this.energy_course_lock_layout.setVisibility(View.INVISIBLE);
                    this.countdown_layout.setVisibility(View.INVISIBLE);
                    return;
                }
                // With no deadline the course is simply locked: the lock overlay shows, and no
                // countdown runs.
                if (StringUtils.isNull(model.restTime)) {
                    this.energy_course_lock_layout.setVisibility(View.VISIBLE);
                    this.countdown_layout.setVisibility(View.INVISIBLE);
                    return;
                }
                this.energy_course_lock_layout.setVisibility(View.INVISIBLE);
                this.countdown_layout.setVisibility(View.VISIBLE);

                long now = SystemClock.elapsedRealtime();
                // The remaining time is the deadline minus the current elapsed time. For example,
                // a restTime of 1000000 at a now of 940000 leaves 60000 milliseconds, so the
                // countdown starts at one minute.
                long remaining = Long.valueOf(model.restTime) - now;
                // The planId tag lets an end listener shared by many rows tell which plan
                // finished.
                this.energy_course_countdown_view.setTag(model.planId);
                // A null listener keeps whichever end listener was set on this countdown view
                // before.
                if (listener != null) {
                    this.energy_course_countdown_view.setOnCountdownEndListener(listener);
                }
                if (remaining > 0L) {
                    this.energy_course_countdown_view.start(remaining);
                    return;
                } else {
                    // A deadline that has already passed stops any running countdown and posts the
                    // finish event straight away. Like an empty restTime, it leaves the course
                    // locked.
                    this.energy_course_countdown_view.stop();
                    EventBus.getDefault().post(new CountDownFinishEvent(model.planId));
                    this.energy_course_lock_layout.setVisibility(View.VISIBLE);
                    this.countdown_layout.setVisibility(View.INVISIBLE);
                    return;
                }
            } else if ("2".equals(model.energyFlag)) {
                this.energy_icn.setVisibility(View.VISIBLE);
                this.energy_icn.setImageResource(R.mipmap.icon_exclusive_lesson);
                this.energy_course_lock_layout.setVisibility(View.INVISIBLE);
                this.energy_course_countdown_view.stop();
                this.countdown_layout.setVisibility(View.INVISIBLE);
                return;
            }
            // For other flags the countdown is hidden but not stopped.
            this.energy_course_lock_layout.setVisibility(View.INVISIBLE);
            this.energy_icn.setVisibility(View.INVISIBLE);
            this.countdown_layout.setVisibility(View.INVISIBLE);
            return;
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Makes the content line bold from its start up to and including the first "钟". For example,
     * "30分钟 • 200千卡" has that character at index 3, so characters 0 to 3 become bold.
     */
    public void setCourseStyleBold() {
        try {
            if (this.singlePlanItemContent == null)
                return;
            if (StringUtils.isNull(this.singlePlanItemContent.getText().toString()))
                return;
            int i = this.singlePlanItemContent.getText().toString().indexOf("钟");
            // Returns when the character is missing (index -1) or is the very first character
            // (index 0), since there is no duration before it.
            if (i <= 0) {
                return;
            }
            // Building from the current CharSequence keeps any spans already set, such as the grey
            // bullets.
            SpannableStringBuilder spanStr = new SpannableStringBuilder(this.singlePlanItemContent.getText());
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.singlePlanItemContent.setText(spanStr);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored only. It is read when the type 3 details tag is tapped, so it can be set before or
     * after initView.
     */
    public void setDetailsBtnClickListener(SinglePlanTrainView.OnDetailsBtnClickListener detailsBtnClickListener) {
        this.detailsBtnClickListener = detailsBtnClickListener;
    }

    /**
     * Stored only. It is read at tap time by the type 3 details tag and by the row click handlers
     * of types 5 to 8.
     */
    public void setDetailsBtnInterface(DetailsBtnInterface detailsBtnInterface) {
        this.detailsBtnInterface = detailsBtnInterface;
    }

    /**
     * Scans the content text and adds a grey colour span to every bullet character, then sets the
     * result back. Calling it again adds more spans of the same colour, which leaves the look
     * unchanged. Any exception is printed and the text is left as it was.
     */
    public void setPointColor() {
        try {
            if (this.singlePlanItemContent == null)
                return;
            if (StringUtils.isNull(this.singlePlanItemContent.getText().toString()))
                return;
            String str = this.singlePlanItemContent.getText().toString();
            // Copying the view's current CharSequence keeps spans such as bold durations and dark
            // stat colours, so only the bullets change colour.
            SpannableString localSpanStr = new SpannableString(this.singlePlanItemContent.getText());
            // Each bullet gets its own one-character span. For example, "30分钟  •  200千卡" has its
            // bullet at index 6, so the span covers 6 to 7.
            for (int i = 0; i < str.length(); i++) {
                if ("•".equals(String.valueOf(str.charAt(i))))
                    localSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.mContext, R.color.color_c8c8c8)), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            this.singlePlanItemContent.setText(localSpanStr);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the countdown, for example before the row is reused or leaves the screen; the null
     * check covers use before inflation.
     */
    public void stopCountDown() {
        if (this.energy_course_countdown_view != null)
            this.energy_course_countdown_view.stop();
    }

    /**
     * Row callbacks: contentClick for taps on the row in types 5 to 8, and detailBtnClick for the
     * details tag in type 3.
     */
    public interface DetailsBtnInterface {
        void contentClick();

        void detailBtnClick();
    }

    /**
     * Alternative details callback that also receives the tapped view. It is notified after
     * DetailsBtnInterface when both are set.
     */
    public interface OnDetailsBtnClickListener {
        void detailBtnClick(View view);
    }
}
