/*
 * Shows a three-column year, month and day picker in a dialog and reports the chosen date to a
 * DateSelectorListener as a dotted string. createDialog parses the starting date, fills the year
 * list for 1900 to 2100 and the twelve month labels, and sizes the window. It then calls
 * initControl, which loads the pickers and wires their change listeners. Those listeners keep the
 * shared index fields and suffixed labels in step, and they rebuild the day column whenever the
 * chosen month has a different length. Save strips the suffixes and calls the listener; cancel
 * only dismisses.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.uicommon.R;

import java.util.Calendar;

public class SelectDateDialog {
	private Context mContext;
	private CustomNumberPicker select_year,select_month,select_day;
	private RTextView btn_cancel,btn_save;

	/**
	 * Labels of the current selection, each ending in its 年, 月 or 日 suffix; the save handler cuts
	 * the last character off each one to build the result.
	 */
	private String year  = "1990年";
	private String month = "6月";
	private String day   = "1日";

	/**
	 * Indices into YEARS, MONTHS and the day column currently shown; the change listeners read and
	 * update them.
	 */
	private int selectYearIndex;
	private int selectMonthIndex;
	private int selectDayIndex;
	
	/**
	 * 201 entries cover 1900 through 2100, where index y is year 1900 + y.
	 */
	private int year_size  = 201;
	private String[] YEARS = new String[year_size];
	private int month_size  = 12;
	private String[] MONTHS = new String[month_size];
	
	/**
	 * Color resource ids, resolved with ContextCompat when createDialog styles the buttons.
	 */
	private int confirmBgColor = R.color.color_ffd208;
	private int confirmTextColor = R.color.color_313131;
	private int cancelBgColor = R.color.color_e6e6e6;
	private int cancelTextColor = R.color.color_626262;

	private Dialog dialog;

	public interface DateSelectorListener {
		void onSelect(String dateInfo);
	}

	public SelectDateDialog(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Builds the labels from 1日 up to the last day of the month, e.g. 2001, 2 gives 28 entries.
	 */
	private String[] convertDays(int year, int month) {
		int numberOfDay = getDaysByYearMonth(year, month);
	    String[] newDays = new String[numberOfDay];
	    for(int i = 0; i < numberOfDay; i++){
	    	newDays[i] = String.valueOf(i + 1) + "日";
        }
	   return newDays;
	}

	/**
	 * month is 1-based. Setting the date to the 1st and rolling DATE by -1 wraps to the last day
	 * of the same month, because roll leaves larger fields unchanged. For example, 2000, 2 gives
	 * 29 and 2001, 2 gives 28.
	 */
	private static int getDaysByYearMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, 1);
		calendar.roll(Calendar.DATE, -1);
		return calendar.get(Calendar.DATE);
	}
	
	/**
	 * Needs createDialog to have filled YEARS and MONTHS and found the three pickers first.
	 */
	private void initControl(){
        select_year.setDisplayedValues(YEARS);  
        select_year.setMinValue(0);
        select_year.setMaxValue(YEARS.length - 1);
        select_year.setValue(selectYearIndex);
       
        select_month.setDisplayedValues(MONTHS);  
        select_month.setMinValue(0);
        select_month.setMaxValue(MONTHS.length - 1);
        select_month.setValue(selectMonthIndex);

        // 日期列表按当前选中的年月生成
        int initYear = Integer.valueOf(YEARS[selectYearIndex].substring(0, YEARS[selectYearIndex].length() - 1));
        int initMonth = Integer.valueOf(MONTHS[selectMonthIndex].substring(0, MONTHS[selectMonthIndex].length() - 1));
        String[] initDays = convertDays(initYear, initMonth);
        select_day.setDisplayedValues(initDays);
        select_day.setMinValue(0);
        select_day.setMaxValue(initDays.length - 1);
        select_day.setValue(selectDayIndex);
        // The value is read back from the picker and day is rebuilt from initDays, so day matches
        // what the picker really holds. This matters when the requested index lies past the
        // month's end, e.g. a start date of 2001.02.31.
        selectDayIndex = select_day.getValue();
        day = initDays[selectDayIndex];
        
        // Keeps each picker's inner edit field from taking focus, so values change only by
        // scrolling.
        select_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
       
        select_year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				year = YEARS[newVal];
				selectYearIndex = newVal;
				// The local ints shadow the String fields from here down; the year label field was
				// already updated above.
				int year = Integer.valueOf(YEARS[selectYearIndex].substring(0, YEARS[selectYearIndex].length() - 1));
				int month = Integer.valueOf(MONTHS[selectMonthIndex].substring(0, MONTHS[selectMonthIndex].length() - 1));
				int DAYS = getDaysByYearMonth(year, month);
                // The day column is rebuilt only when the month length changes. January to March
                // keeps the chosen day, while January 2001 to February 2001 (31 to 28 days) resets
                // it to 1日.
                if(select_day.getMaxValue() + 1 != DAYS){
                	selectDayIndex = 0;
                    String[] days = convertDays(year, month);
                	// NumberPicker needs the displayed array to be at least as long as its value
                	// range. So a longer list goes in before the max is raised, and a shorter one
                	// goes in after the max is lowered.
                	if(days.length > select_day.getMaxValue() + 1){
                		select_day.setDisplayedValues(days);
	                    select_day.setMinValue(0);
	                    select_day.setMaxValue(days.length - 1);
                    }else{
	                    select_day.setMinValue(0);
	                    select_day.setMaxValue(days.length - 1);
                		select_day.setDisplayedValues(days);
                    }
                	select_day.setValue(selectDayIndex);
                	day = days[selectDayIndex];
                }
			}
		});
        // Works like the year listener, with the month as the changed column.
        select_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				month = MONTHS[newVal];
				selectMonthIndex = newVal;
				int year = Integer.valueOf(YEARS[selectYearIndex].substring(0, YEARS[selectYearIndex].length() - 1));
				int month = Integer.valueOf(MONTHS[selectMonthIndex].substring(0, MONTHS[selectMonthIndex].length() - 1));
				int DAYS = getDaysByYearMonth(year, month);
				if(select_day.getMaxValue() + 1 != DAYS){
					selectDayIndex = 0;
					String[] days = convertDays(year, month);
					if(days.length > select_day.getMaxValue() + 1){
						select_day.setDisplayedValues(days);
						select_day.setMinValue(0);
						select_day.setMaxValue(days.length - 1);
					}else{
						select_day.setMinValue(0);
						select_day.setMaxValue(days.length - 1);
						select_day.setDisplayedValues(days);
					}
					select_day.setValue(selectDayIndex);
					day = days[selectDayIndex];
				}
			}
		});
        select_day.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				int year = Integer.valueOf(YEARS[selectYearIndex].substring(0, YEARS[selectYearIndex].length() - 1));
				int month = Integer.valueOf(MONTHS[selectMonthIndex].substring(0, MONTHS[selectMonthIndex].length() - 1));
				// Rebuilt from the current year and month so the label matches the column on
				// screen.
				day = convertDays(year, month)[newVal];
				selectDayIndex = newVal;
			}
		});
    }

	public void createDialog(final DateSelectorListener listener) {
		// Starts the pickers at 1 June 1990.
		createDialog(listener,"1990.06.01");
	}
	/**
	 * dateStr must read year.month.day with dots. Fewer parts, or an empty month or day, throw
	 * before show; the catch below logs the error and no dialog appears.
	 */
	public void createDialog(final DateSelectorListener listener,String dateStr) {
		try {
			dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setCanceledOnTouchOutside(false);
			View view = LayoutInflater.from(mContext).inflate(R.layout.select_date_dialog, null);
			RLinearLayout select_province_l = view.findViewById(R.id.select_province_l);
			select_year = view.findViewById(R.id.select_year);
			select_month = view.findViewById(R.id.select_month);
			select_day = view.findViewById(R.id.select_day);
			select_year.updateView(R.color.color_313131,16);
			select_year.setNumberPickerDividerColor(confirmBgColor);
			select_month.updateView(R.color.color_313131,16);
			select_month.setNumberPickerDividerColor(confirmBgColor);
			select_day.updateView(R.color.color_313131,16);
			select_day.setNumberPickerDividerColor(confirmBgColor);

			btn_cancel = view.findViewById(R.id.btn_cancel);
			btn_save = view.findViewById(R.id.btn_save);
			btn_save.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,confirmBgColor));
			btn_save.setTextColor(ContextCompat.getColor(mContext,confirmTextColor));
			btn_cancel.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,cancelBgColor));
			btn_cancel.setTextColor(ContextCompat.getColor(mContext,cancelTextColor));

			String[] tempYear = dateStr.split("\\.");
			String tempYearStr =tempYear[0];
			// A single leading zero is dropped so the text matches the unpadded labels, e.g. 06
			// becomes 6.
			String tempMonthStr = String.valueOf(tempYear[1].charAt(0)).equals("0") ?
					tempYear[1].replaceFirst("0","") :tempYear[1];
			String tempDayStr = String.valueOf(tempYear[2].charAt(0)).equals("0") ?
					tempYear[2].replaceFirst("0","") :tempYear[2];
			// Fallbacks to 1990 and June apply when the parsed year or month matches no list
			// entry; the year and month labels then keep their previous values.
			selectYearIndex = 90;
			selectMonthIndex = 5;
			// The day index never drops below 0; an index past the month's end is handled when
			// initControl reads the picker back.
			selectDayIndex = Math.max(0,StringUtils.string2Int(tempDayStr)-1);
			for (int y = 0; y < year_size; y++) {
				YEARS[y] = String.valueOf(1900 + y) + "年";
				if (String.valueOf(1900 + y).equals(tempYearStr)){
					selectYearIndex = y;
					year = String.valueOf(1900 + y) + "年";
				}
				// MONTHS is refilled on every year pass, always with the same twelve labels.
				for (int m = 0; m < month_size; m++) {
					MONTHS[m] = String.valueOf(m + 1) + "月";
					if (String.valueOf(m + 1).equals(tempMonthStr)){
						selectMonthIndex = m;
						month = String.valueOf(m + 1) + "月";
					}
				}
			}
			day = tempDayStr + "日";

			dialog.setContentView(view);
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// The dialog takes 86.1% of the screen width, e.g. 1080px gives 929px.
			lp.width  = (int)(BaseApplication.screenWidth * 0.861);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(lp);
			
			initControl();

			view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (listener != null) {
						// Drops each suffix and joins the parts with dots, e.g. 2001年, 2月, 5日
						// gives 2001.2.5, without the zero padding that dateStr accepts. With no
						// listener, nothing is reported and the labels stay as they are.
						year = year.substring(0, year.length()-1);
						month = month.substring(0, month.length()-1);
						day = day.substring(0, day.length()-1);
						listener.onSelect(year+"."+month+"."+day);
					}
					dialog.dismiss();
				}
			});
			view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					dialog.dismiss();
				}
			});
			Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
			if(select_province_l != null){
				select_province_l.startAnimation(anim);
			}
			// This later call overrides the false set at the top, so a tap outside does close the
			// dialog.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			VdsAgent.showDialog(dialog);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}
	/**
	 * Returns this for chaining; call it before createDialog, which is where the colors are read.
	 */
	public SelectDateDialog setColors(int confirmBgColor,int confirmTextColor,int cancelBgColor,int cancelTextColor){
		this.confirmBgColor = confirmBgColor;
		this.confirmTextColor = confirmTextColor;
		this.cancelBgColor = cancelBgColor;
		this.cancelTextColor = cancelTextColor;
		return this;
	}
}
