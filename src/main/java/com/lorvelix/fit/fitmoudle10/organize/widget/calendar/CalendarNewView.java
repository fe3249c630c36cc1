/*
 * Shows a month calendar of 42 day cells under a header with previous and next arrows, limited to
 * the months from the earliest weight record up to the current month. setPageData fixes these
 * bounds and the selected month and wires the arrows. Each arrow click or refreshPageData call
 * goes through setCalendarData, which builds the cells and feeds the one grid adapter. Months are
 * held as yyyy-MM strings and compared with equals, so every month value must use that exact form.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.GridDateAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.CalendarDateModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarNewView extends RelativeLayout
{
    private GridView gridView;
    private GridDateAdapter gridDateAdapter;
    private String minDate;//最早体重记录所在的月份,即所能选中的日期的下限
    private String maxDate;//当前月份,即所能选中的日期的上限
    private String selectDate;//用户当前所选中的日期

    private RelativeLayout calendar_before_btn, calendar_after_btn;
    private ImageView before_img, after_img;
    private TextView calendar_date;
    /**
     * Null until setPageData finds a record; once set, it also makes later setPageData calls
     * return early.
     */
    private WeightModel2 earliestData;

    public CalendarNewView(Context context) {
        this(context, null);
    }

    public CalendarNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    	// onCreateView already calls setPageData, so the view is filled and the arrows are live as
    	// soon as it is built.
    	this.addView(onCreateView());
    }

    /**
     * 创建View
     */
    private View onCreateView()
    {
        View root = View.inflate(getContext(), R.layout.calendar_new_view, null);
        gridView =(GridView)root.findViewById(R.id.calendar_gridView);
        calendar_date = (TextView) root.findViewById(R.id.calendar_date);
        calendar_before_btn = (RelativeLayout) root.findViewById(R.id.calendar_before_btn);
        before_img = (ImageView) root.findViewById(R.id.before_img);
        calendar_after_btn = (RelativeLayout) root.findViewById(R.id.calendar_after_btn);
        after_img = (ImageView) root.findViewById(R.id.after_img);
        // The cast requires the grid's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)gridView.getLayoutParams();
        layoutParams.width = BaseApplication.screenWidth;
        // Six rows of cells, each 0.85 of a seventh of the screen width; screenWidth/7 is integer
        // division first, so a width of 1080 gives 154, then 130.9 truncated to 130, and a height
        // of 780.
        layoutParams.height = ((int)((0.85*(BaseApplication.screenWidth/7))))*6;
        setPageData();
        return root;
    }

    /**
     * 设置日历数据
     *
     * @param currentDate 年月,格式为yyyy-MM
     */
    private void setCalendarData(String currentDate) {
        // An arrow turns grey when the shown month is at its bound, matching the early returns in
        // the click listeners.
        before_img.setImageResource(minDate.equals(selectDate) ? R.mipmap.btn_calendar_before_grey: R.mipmap.btn_calendar_before_black);
        after_img.setImageResource(maxDate.equals(selectDate)?R.mipmap.btn_calendar_after_grey:R.mipmap.btn_calendar_after_black);
        calendar_date.setText(selectDate.replace("-", ".") );
        ArrayList<CalendarDateModel> dateArray =  DateUtils10.getAllDaysMonthByDate(currentDate);
        // The value from dayForWeek is used as the count of cells from the previous month placed
        // before day one.
        int startWeek = DateUtils10.dayForWeek(dateArray.get(0).strDay);
        // 第一个格子的日期
        String firstStr = dateArray.get(0).strDay;
        // Each earlier day is inserted at index 0, so with a count of 3 the cells become first-3,
        // first-2, first-1 in ascending order.
        for (int i = 0; i < startWeek; i++) {
            String nextDate = DateUtils10.getNextDate(firstStr, - (i + 1));
            CalendarDateModel calendarDateModel = new CalendarDateModel();
            calendarDateModel.strDay = nextDate;
            calendarDateModel.isCurrentMonth = false;
            dateArray.add(0,calendarDateModel);
        }
        // 补齐日历项
        int sub = 42 - dateArray.size();
        // The rest of the 42 cells (six rows of seven) come from the next month; a 30-day month
        // with 3 leading cells leaves 9 trailing ones, and the loop does nothing if sub is zero or
        // negative.
        String lastStr = dateArray.get(dateArray.size() - 1).strDay;
        for (int j = 0; j < sub; j++) {
            String nextDate = DateUtils10.getNextDate(lastStr, j + 1);
            CalendarDateModel calendarDateModel = new CalendarDateModel();
            calendarDateModel.strDay = nextDate;
            calendarDateModel.isCurrentMonth = false;
            dateArray.add(calendarDateModel);
        }
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter is created once; later months replace its list and notify, so the grid keeps
        // the same adapter.
        if(gridDateAdapter==null)
        {
        	gridDateAdapter= new GridDateAdapter(getContext(), dateArray);
        	gridView.setAdapter(gridDateAdapter);
        }
        else
        {
        	gridDateAdapter.setAllList(dateArray);
        	gridDateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 外部调用，更新当前的日历数据
     * @param updateDate 日期,格式为yyyy-MM-dd
     */
    public void refreshPageData(String updateDate){
        // updateDate must contain at least two dash-separated parts, or indexing dates[1] throws.
        String[] dates = updateDate.split("-");
        String year_mouth = dates[0] + "-" + dates[1];
        // Only a change inside the month on screen causes a redraw.
        if(year_mouth.equals(selectDate)){
            setCalendarData(year_mouth);
        }
    }

    /**
     * 设置日历数据 （外部调用）
     */
    public void setPageData(){
        // Once a record has been found, repeat calls keep the current month and listeners; with no
        // record, each call rereads it, resets to the current month and sets the listeners again.
        if(earliestData != null) return;
        earliestData = WeightCommender.getInstance().getEarliestData();
        selectDate = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN")).format(Calendar.getInstance().getTime());
        maxDate = selectDate;
        try{
            // A month below 10 gets a leading zero, so a month of 3 becomes 03 and matches the
            // yyyy-MM form used for selectDate.
            minDate = earliestData == null ? selectDate : earliestData.year + "-" + (earliestData.month < 10 ? "0" + earliestData.month : earliestData.month);
        }catch (Exception e){
            LogUtils.e(e);
            minDate = selectDate;
        }
        setCalendarData(selectDate);
        calendar_before_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stepping one month at a time lands exactly on minDate, so the equals test stops
                // the user there.
                if (minDate.equals(selectDate))return;
                selectDate = DateUtils10.getLastMonthDate(selectDate);
                setCalendarData(selectDate);
            }
        });
        calendar_after_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(maxDate.equals(selectDate))return;
                selectDate = DateUtils10.getNextMonthDate(selectDate);
                setCalendarData(selectDate);
            }
        });
    }
}
