/*
 * Builds and shows three full-screen dialogs for body measurements: a weight picker with a ruler
 * and a day that steps with arrow buttons, a result popup comparing two weights with the user's
 * target, and a multi-measurement picker whose grid items switch one shared ruler between
 * measurements. Each dialog is created on its first call and kept in a field. Later calls show the
 * kept dialog again, and only the weight picker reloads its ruler. The measurement dialog's field
 * is cleared on cancel or confirm, so the next call rebuilds it from freshly loaded data. Readings
 * leave through WeightDialogInterface or WeightUnitInterface, and the measurement dialog also
 * saves its values and sends them to FitAction.
 */
package com.lorvelix.fit.fitmoudle10.organize.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;
import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;
import com.lorvelix.fit.fitmoudle10.organize.widget.calendar.WeightDialogInterface;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class WeightDialog {
    /**
     * View references are assigned while their dialog is built, so they point into whichever
     * dialog instance was built last.
     */
    private RTextView mCannl_tv, mRight_tv;
    private DecimalScaleRulerView mWeighttarget, mWdith_weighttarget;
    private ImageView mLast_img, mUp_img, mShow_icon_img;
    private TextView mDate_time_tv, mWeight_tv, mComment_tv, mSelect_tv, mTitle_tv, mWdith_select_tv, mWdith_cannl_tv, mWdith_right_tv;
    private RecyclerView mSelect_recyclerView;
    private RLinearLayout mWdith_rl;

    /**
     * Day the weight is recorded for. It starts null, setDateTitle fills it with the current time,
     * and it keeps its value between showings of the reused weight dialog.
     */
    private Date selectDate;
    /**
     * Each stays null until its method first runs; a non-null value is a built dialog that is
     * shown again instead of rebuilt.
     */
    private Dialog weightDialog, resultDialog, wdithDialog;
    private Context mContext;

    public WeightDialog(Context context){
        mContext = context;
    }

    /**
     * Keeps only models whose recordDate is non-empty, in their original order. For example, three
     * models where one has an empty recordDate give a two-element list. The input list is left
     * unchanged.
     */
    private ArrayList<WeightModel2> giveUseLst(ArrayList<WeightModel2> lst){
        ArrayList<WeightModel2> arrayList = new ArrayList<>();
        for (int i = 0; i < lst.size(); i++) {
            WeightModel2 weightModel = lst.get(i);
            if (!StringUtils.isNull(weightModel.recordDate)){
                arrayList.add(weightModel);
            }
        }
        return arrayList;
    }

    /**
     * Writes the month-and-day text plus a today, yesterday or day-before label, and greys
     * whichever arrow cannot be used on that day. Any exception is printed and the title is left
     * as it was.
     */
    private void setDateTitle(){
        try {
            if (selectDate == null)
                selectDate = new Date();

            String s = DateUtils10.date2StringMonthAndDay(selectDate);
            String s0;
            // Zero days apart means today: the forward arrow is grey. One day means yesterday:
            // both arrows are black. Any other gap takes the day-before label and greys the back
            // arrow.
            if(DateUtils10.daysBetween(selectDate, new Date()) == 0){
                s0 = " 今天";
                mUp_img.setImageResource(R.mipmap.btn_calendar_after_grey);
                mLast_img.setImageResource(R.mipmap.btn_calendar_before_black);
            }else if (DateUtils10.daysBetween(selectDate, new Date()) == 1){
                s0 = " 昨天";
                mUp_img.setImageResource(R.mipmap.btn_calendar_after_black);
                mLast_img.setImageResource(R.mipmap.btn_calendar_before_black);
            }else{
                s0 = " 前天";
                mUp_img.setImageResource(R.mipmap.btn_calendar_after_black);
                mLast_img.setImageResource(R.mipmap.btn_calendar_before_grey);
            }

            mDate_time_tv.setText(s + s0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one string that starts with "u10" and appends a letter and the weight for each model
     * of girthType "1" to "6" that has a recordDate. For example, a girthType "2" model with
     * weight "80" gives "u10|!|X80".
     */
    private void setUserAction(ArrayList<WeightModel2> dataLst) {
        String str = "u10";
        for (int i = 0; i < dataLst.size(); i++) {
            WeightModel2 weightModel = dataLst.get(i);
            // Types outside "1" to "6" add nothing, and a null girthType would throw
            // NullPointerException from the string switch.
            switch (weightModel.girthType) {
                case "1":
                    str += StringUtils.isNull(weightModel.recordDate) ? "" : "|!|B" + weightModel.weight;
                    break;
                case "2":
                    str += StringUtils.isNull(weightModel.recordDate) ? "" : "|!|X" + weightModel.weight;
                    break;
                case "3":
                    str += StringUtils.isNull(weightModel.recordDate) ? "" : "|!|Y" + weightModel.weight;
                    break;
                case "4":
                    str += StringUtils.isNull(weightModel.recordDate) ? "" : "|!|T" + weightModel.weight;
                    break;
                case "5":
                    str += StringUtils.isNull(weightModel.recordDate) ? "" : "|!|H" + weightModel.weight;
                    break;
                case "6":
                    str += StringUtils.isNull(weightModel.recordDate) ? "" : "|!|S" + weightModel.weight;
                    break;
            }
        }
        FitAction.temporaryPCB("p.c.uid|!||!||!|", str, true);
    }

    /**
     * Shows a popup whose icon, title and comment depend on fitGoal and on how secondWeight moved
     * from initialWeight relative to the user's target weight. The popup shows the absolute
     * difference to one decimal in kg and closes itself after three seconds.
     */
    public void resultDialog(float initialWeight, float secondWeight){
        // A later call shows the dialog built on the first call again, without recomputing its
        // texts from the new arguments.
        if(resultDialog != null){
            resultDialog.show();
            VdsAgent.showDialog(resultDialog);
            return;
        }
        resultDialog = new Dialog(mContext);
        setDialogBaseInfo(resultDialog, R.layout.weight_result_dialog);
        // These override the non-cancelable defaults that setDialogBaseInfo sets, so they must
        // come after that call.
        resultDialog.setCanceledOnTouchOutside(true);
        resultDialog.setCancelable(true);
        // Any touch on the content closes the popup, and returning true consumes the event.
        resultDialog.findViewById(R.id.contentLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resultDialog.dismiss();
                return true;
            }
        });

        mShow_icon_img = resultDialog.findViewById(R.id.show_icon_img);
        mTitle_tv = resultDialog.findViewById(R.id.title_tv);
        mComment_tv = resultDialog.findViewById(R.id.comment_tv);
        mWeight_tv = resultDialog.findViewById(R.id.weight_tv);
        // Parsing throws if the stored target weight is null or not a number.
        float weigth = Float.parseFloat(BaseApplication.userModel.targetWeight);
        float differWeight = Math.abs(initialWeight - secondWeight);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String differWeightStr =  decimalFormat.format(differWeight) + "kg";
        // Goals other than "0" and "1" treat a gain as progress. For example, with target 60,
        // previous 58 and new 61, the new weight crosses the target, so the success texts show the
        // distance from the user's stored initial weight instead of the last-to-new difference. An
        // equal weight falls into the gain case with "0.0kg".
        if(!"0".equals(BaseApplication.userModel.fitGoal) && !"1".equals(BaseApplication.userModel.fitGoal)){
            if(secondWeight - initialWeight >= 0){
                if(initialWeight < weigth && secondWeight >= weigth){
                    mShow_icon_img.setImageResource(R.mipmap.img_weight_success);
                    mTitle_tv.setText("恭喜你达到目标");
                    mComment_tv.setText("比初始体重重了");
                    float sc = Math.abs(secondWeight - Float.parseFloat(BaseApplication.userModel.initialWeight));
                    differWeightStr =  decimalFormat.format(sc) + "kg";
                }else{
                    mShow_icon_img.setImageResource(R.mipmap.img_weight_smile);
                    mTitle_tv.setText("恭喜你");
                    mComment_tv.setText("比上次重了");
                }
            }else{
                mShow_icon_img.setImageResource(R.mipmap.img_weight_cry);
                mTitle_tv.setText("哎呀");
                mComment_tv.setText("一不小心比上次轻了");
            }
        }else if(secondWeight - initialWeight > 0){
            mShow_icon_img.setImageResource(R.mipmap.img_weight_cry);
            mTitle_tv.setText(mContext.getString(R.string.c_57_10_1));
            mComment_tv.setText("一不小心比上次重了");
        }else if(initialWeight > weigth && secondWeight <= weigth){
            mShow_icon_img.setImageResource(R.mipmap.img_weight_success);
            mTitle_tv.setText(mContext.getString(R.string.c_57_9_1));
            mComment_tv.setText("比初始体重轻了");
            float sc = Math.abs(secondWeight - Float.parseFloat(BaseApplication.userModel.initialWeight));
            differWeightStr =  decimalFormat.format(sc) + "kg";
        }else{
            mShow_icon_img.setImageResource(R.mipmap.img_weight_smile);
            mTitle_tv.setText(mContext.getString(R.string.c_57_8_1));
            mComment_tv.setText("比上次轻了");
        }
        mWeight_tv.setText(differWeightStr);
        resultDialog.show();
        VdsAgent.showDialog(resultDialog);
        // The handler is bound to the calling thread's looper. The isShowing check skips dismissal
        // when a touch has already closed the popup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultDialog != null && resultDialog.isShowing())
                    resultDialog.dismiss();
            }
        },3000);
    }

    /**
     * Applies the shared setup to a dialog: no title, a transparent background, the window sized
     * to the stored screen dimensions and centered, a bottom animation, and no dismissal by
     * outside touch or back key.
     */
    public void setDialogBaseInfo(Dialog dialog, int resLayout) {
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);//触摸屏幕不会消失对话框
        dialog.setContentView(resLayout);
        dialog.setCancelable(false);//我的对话框不会随着返回键而消失
        // This call comes before the stored screen width and height are read for the window size.
        CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = BaseApplication.screenWidth;// 定义宽度
        lp.height = BaseApplication.screenHeight;// 定义高度
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Shows the weight ruler starting at the user's current weight and passes the chosen value and
     * day to the callback on confirm.
     */
    public void showWeightDialog(final WeightDialogInterface weightDialogInterface){
        if(weightDialog != null){
            // The reused dialog reloads its ruler from the current weight and registers a new
            // listener, which replaces the old one. selectDate and the date title keep their
            // earlier state.
            float f;
            if(StringUtils.isNull(BaseApplication.userModel.currentWeight)){
                if("0".equals(BaseApplication.userModel.userSex)){
                    f = 70F;
                }else{
                    f = 50F;
                }
            }else
                f = Float.valueOf(BaseApplication.userModel.currentWeight);
            mSelect_tv.setText(String.valueOf(f));
            mWeighttarget.initViewParam(f, 30, 150, 1);
            mWeighttarget.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
                @Override
                public void onValueChange(float value) {
                    mSelect_tv.setText(String.valueOf(value));
                }
            });
            weightDialog.show();
            VdsAgent.showDialog(weightDialog);
            return;
        }
        weightDialog = new Dialog(mContext);
        setDialogBaseInfo(weightDialog, R.layout.weight_dialog);

        mLast_img = weightDialog.findViewById(R.id.last_img);
        mDate_time_tv = weightDialog.findViewById(R.id.date_time_tv);
        mUp_img = weightDialog.findViewById(R.id.up_img);
        mWeighttarget = weightDialog.findViewById(R.id.weighttarget);
        mCannl_tv =  weightDialog.findViewById(R.id.cannl_tv);
        mRight_tv =  weightDialog.findViewById(R.id.right_tv);
        mSelect_tv = weightDialog.findViewById(R.id.select_tv);

        // With no stored current weight the ruler starts at 70 when userSex is "0" and at 50
        // otherwise. A stored "65" starts it at 65, shown as "65.0".
        float f;
        if(StringUtils.isNull(BaseApplication.userModel.currentWeight)){
            if("0".equals(BaseApplication.userModel.userSex)){
                f = 70F;
            }else{
                f = 50F;
            }
        }else
            f = Float.valueOf(BaseApplication.userModel.currentWeight);

        mSelect_tv.setText(String.valueOf(f));

        // The ruler's sizes are given in dp and converted to pixels for this device.
        mWeighttarget.setParam(CompDeviceInfoUtils.convertOfDip(mContext, 14f),
                CompDeviceInfoUtils.convertOfDip(mContext, 24f),
                CompDeviceInfoUtils.convertOfDip(mContext, 19f),
                CompDeviceInfoUtils.convertOfDip(mContext, 12f),
                CompDeviceInfoUtils.convertOfDip(mContext, 9f),
                CompDeviceInfoUtils.convertOfDip(mContext, 15f));

        mWeighttarget.initViewParam(f, 30, 150, 1);
        mWeighttarget.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mSelect_tv.setText(String.valueOf(value));
            }
        });
        setDateTitle();

        mLast_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                try {
                    // The back arrow moves one day earlier only while daysBetween(now, selectDate)
                    // is below 2, so the arrow stops at the range that setDateTitle labels.
                    if (DateUtils10.daysBetween(new Date(), selectDate) < 2) {
                        selectDate = DateUtils10.getBeforDayDate(selectDate);
                        setDateTitle();
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
        mUp_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                try {
                    // The forward arrow moves one day later only while that same gap is positive.
                    if (DateUtils10.daysBetween(new Date(), selectDate) > 0) {
                        selectDate = DateUtils10.getAfterDayDate(selectDate);
                        setDateTitle();
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
        mCannl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                weightDialog.dismiss();
            }
        });
        mRight_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The value sent is the ruler's current value as text, paired with the day
                // selected at confirm time.
                String weight = mSelect_tv.getText().toString();
                weightDialogInterface.greatClick(weight, selectDate);
                weightDialog.dismiss();
            }
        });
        weightDialog.show();
        VdsAgent.showDialog(weightDialog);
    }

    /**
     * Loads the latest value for each shown measurement type, lets the user pick one in a grid and
     * set it on the shared ruler, then reports, saves and logs all values on confirm.
     */
    public void wdithDialog(final WeightUnitInterface weightUnitInterface){
        if(wdithDialog != null){
            wdithDialog.show();
            VdsAgent.showDialog(wdithDialog);
            return;
        }
        // Each shown name is converted to a girth code. The newest stored record for that code is
        // used, and when none exists a new model takes its weight from shared preferences.
        List<String> surColltionLst = new DimensionPresenter(mContext, null).getShowLst();
        final ArrayList<WeightModel2> dataLst = new ArrayList<>();
        //组织一份数据
        for (String s : surColltionLst) {
            WeightModel2 weightModel = new WeightModel2();
            weightModel.girthType = ChartViewManager.weightChartNameConvertCode(s);
            WeightModel2 model = WeightCommender.getInstance().selectNewestSurround(weightModel.girthType);
            if(model == null){
                weightModel.weight = MinesecSharePreUtils.getEditDateForWeight(weightModel.girthType);
                dataLst.add(weightModel);
            }else {
                dataLst.add(model);
            }
        }
        wdithDialog = new Dialog(mContext);
        setDialogBaseInfo(wdithDialog, R.layout.weight_width_dialog);
        mWdith_rl = wdithDialog.findViewById(R.id.wdith_rl);
        mSelect_recyclerView = wdithDialog.findViewById(R.id.select_recyclerView);
        mWdith_select_tv = wdithDialog.findViewById(R.id.wdith_select_tv);
        mWdith_weighttarget = wdithDialog.findViewById(R.id.wdith_weighttarget);
        mWdith_cannl_tv = wdithDialog.findViewById(R.id.wdith_cannl_tv);
        mWdith_right_tv = wdithDialog.findViewById(R.id.wdith_right_tv);
        final SelectWeightInfoAdapter adapter = new SelectWeightInfoAdapter(mContext, dataLst, R.layout.select_weight_info_item);
        // Two columns when there is more than one measurement, otherwise one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, dataLst.size() > 1 ? 2:1);
        mSelect_recyclerView.setLayoutManager(gridLayoutManager);
        mSelect_recyclerView.setAdapter(adapter);

        // An empty list or a non-numeric weight throws here. The exception is logged and the ruler
        // stays uninitialised until an item is clicked.
        try {
            WeightModel2 weightModel0 = dataLst.get(0);
            int[] r = ChartViewManager.getSurroundRange(weightModel0.girthType);
            mWdith_weighttarget.setParam(CompDeviceInfoUtils.convertOfDip(mContext, 14f),
                    CompDeviceInfoUtils.convertOfDip(mContext, 24f),
                    CompDeviceInfoUtils.convertOfDip(mContext, 19f),
                    CompDeviceInfoUtils.convertOfDip(mContext, 12f),
                    CompDeviceInfoUtils.convertOfDip(mContext, 9f),
                    CompDeviceInfoUtils.convertOfDip(mContext, 15f));
            mWdith_weighttarget.initViewParam(Float.parseFloat(weightModel0.weight), r[0], r[1], 1);
            mWdith_select_tv.setText(String.valueOf(Float.parseFloat(weightModel0.weight)));
            adapter.setCount(String.valueOf(Float.parseFloat(weightModel0.weight)));
        } catch (Exception e) {
            LogUtils.e(e);
        }
        mWdith_weighttarget.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mWdith_select_tv.setText(String.valueOf(value));
                adapter.setCount(String.valueOf(value));
            }
        });
        // Clearing the field makes the next call rebuild the dialog and reload the values.
        mWdith_cannl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                wdithDialog.dismiss();
                wdithDialog = null;
            }
        });
        mWdith_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The adapter's list goes to logging in full, reaches the callback filtered to
                // entries with a recordDate, and is then saved in full.
                ArrayList<WeightModel2> data = (ArrayList<WeightModel2>) adapter.getData();
                setUserAction(data);
                weightUnitInterface.greatClick(giveUseLst(data));
                MinesecSharePreUtils.putEditDateForWeight(data);
                wdithDialog.dismiss();
                wdithDialog = null;
            }
        });

        // Clicking an item reloads the ruler with that type's range and value and registers a new
        // listener, so later ruler moves update the text and adapter.setCount for this item.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                WeightModel2 weightModel2 = adapter.getItem(position);
                int[] r = ChartViewManager.getSurroundRange(weightModel2.girthType);
                mWdith_weighttarget.initViewParam(Float.parseFloat(weightModel2.weight), r[0], r[1], 1);
                mWdith_select_tv.setText(String.valueOf(weightModel2.weight));
                adapter.setCount(String.valueOf(weightModel2.weight));
                mWdith_weighttarget.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        mWdith_select_tv.setText(String.valueOf(value));
                        adapter.setCount(String.valueOf(value));
                    }
                });
            }
        });
        wdithDialog.show();
        VdsAgent.showDialog(wdithDialog);
    }
}
