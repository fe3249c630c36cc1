/*
 * Binds a list of reminder entries (NoticeModel) to rows that each show a time, an on/off switch,
 * a collapsible row of seven-day circles and a delete button. getView reuses a ViewHolder, applies
 * the collapsed or expanded layout from showListOff, writes the time and the day summary, rebuilds
 * the day circles and attaches this position's listeners. Those listeners write straight into the
 * shared items list: the time dialog sets noticeTime, the switch sets noticeOnOff, a day circle
 * sets that day's showOnOff, and delete removes the entry. Switch and delete changes are posted on
 * the EventBus as MineAccountEventBus messages, and flg hides every row without binding it.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.NoticeWeekModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectTimeDialog;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.MineAccountEventBus;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Mine03NoticeAdapter extends BaseAdapter
{
    private Context context;
    private List<NoticeModel> items;
    private LayoutInflater inflater;
    /**
     * When true, getView hides each row and returns before any binding or listener setup.
     */
    private Boolean flg = false;

    public Mine03NoticeAdapter(Context context, List<NoticeModel> items)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds the day circles from scratch on every bind, so a recycled row never keeps circles
     * from another entry; listIndex is passed on so each circle's click writes back to the right
     * entry.
     */
    private void addWeekItemView(ViewHolder holder, List<NoticeWeekModel> weekList, int listIndex)
    {
        if (holder.mine03_week_list.getChildCount() > 0)
            holder.mine03_week_list.removeAllViews();
        for (int i = 0; i < weekList.size(); i++)
        {
            NoticeWeekModel weekModel = weekList.get(i);
            holder.mine03_week_list.addView(weekItemView(this.context, weekModel, i, listIndex));
        }
    }

    /**
     * Rejects a picked time that any entry already uses, including the entry being edited;
     * checkUpdateTime shows the warning toast itself.
     */
    private boolean checkTimeCopy(String time)
    {
        if (0 < checkUpdateTime(this.context, this.items, time))
            return true;
        return false;
    }

    /**
     * Returns true when at most one day is selected, so the last selected day cannot be turned off.
     */
    private boolean checkWeekItemIsShow(List<NoticeWeekModel> weekList)
    {
        int shownCount = 0;
        for (int i = 0; i < weekList.size(); i++)
        {
            NoticeWeekModel weekModel = weekList.get(i);
            if (Constant.STR_1.equals(weekModel.showOnOff))
            {
                shownCount += 1;
                // Counting stops early because only whether the count is at most one matters.
                if (shownCount > 2)
                    break;
            }
        }
        if (shownCount <= 1)
            return true;
        return false;
    }

    /**
     * "0" means collapsed: arrow at 0 degrees, summary text shown, delete button and day circles
     * hidden. Any other value, including null, gives the expanded layout with the arrow at 180
     * degrees.
     */
    private void initCloseAndShow(ViewHolder holder, String showListOff)
    {
        boolean closed = Constant.STR_0.equals(showListOff);
        holder.mine03_item_arrow.setRotation(closed ? 0.0F : 180.0F);
        holder.mine03_item_week_text.setVisibility(closed ? View.VISIBLE : View.GONE);
        holder.mine03_item_delet.setVisibility(closed ? View.GONE : View.VISIBLE);
        holder.mine03_week_list.setVisibility(closed ? View.GONE : View.VISIBLE);
    }

    /**
     * Every listener captures this row's position and holder, and is replaced each time the row is
     * bound, so a recycled view always acts on the entry it currently shows.
     */
    private void setAllViewClick(final ViewHolder holder, final int position)
    {
        holder.mine03_item_time_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The dialog is only opened here; the row is expanded at once below, before any
                // time is chosen.
                new SelectTimeDialog(Mine03NoticeAdapter.this.context).createDialog(new SelectTimeDialog.TimeSelectorListener() {
                    @Override
                    public void onSelect(String selected) {
                        // Assumes the dialog returns "HH:mm". For example, "08:30" becomes "8:30"
                        // and "14:05" stays "14:05", so stored times carry no leading zero on the
                        // hour.
                        String[] parts = selected.split(":");
                        String hour;
                        // drop the leading zero of the hour
                        if (parts[0].startsWith("0"))
                            hour = parts[0].substring(1, parts[0].length());
                        else
                            hour = parts[0].substring(0, parts[0].length());
                        String time = hour + ":" + parts[1];
                        // On a duplicate the text, model and remind time stay unchanged.
                        if (Mine03NoticeAdapter.this.checkTimeCopy(time))
                            return;
                        holder.mine03_item_time_text.setText(time);
                        Mine03NoticeAdapter.this.updateTime(time, position);
                        // The picked time is also copied to the global user model, not only to
                        // this entry.
                        BaseApplication.userModel.remindTime = time;
                    }
                });
                NoticeModel noticeModel = Mine03NoticeAdapter.this.items.get(position);
                noticeModel.showListOff = Constant.STR_1;
                Mine03NoticeAdapter.this.initCloseAndShow(holder, Constant.STR_1);
            }
        });
        holder.mine03_item_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, button, isChecked);
                NoticeModel noticeModel = Mine03NoticeAdapter.this.items.get(position);
                // The model is updated first, then the time and summary text are greyed out or
                // darkened to match.
                noticeModel.noticeOnOff = isChecked ? Constant.STR_1 : Constant.STR_0;
                holder.mine03_item_switch.setChecked(isChecked);
                int colorRes = isChecked ? R.color.color_313131 : R.color.color_c8c8c8;
                holder.mine03_item_time_text.setTextColor(ContextCompat.getColor(Mine03NoticeAdapter.this.context, colorRes));
                holder.mine03_item_week_text.setTextColor(ContextCompat.getColor(Mine03NoticeAdapter.this.context, colorRes));
                // Every toggle posts the same "notice.error" message, whether the switch was
                // turned on or off.
                EventBus.getDefault().post(new MineAccountEventBus("notice.error"));
            }
        });
        holder.mine03_item_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Rotation 0 is the collapsed state set by initCloseAndShow, so this branch
                // expands the row.
                if (0.0F == holder.mine03_item_arrow.getRotation())
                {
                    // initCloseAndShow right after sets the day row to VISIBLE, so this INVISIBLE
                    // does not last.
                    holder.mine03_week_list.setVisibility(View.INVISIBLE);
                    NoticeModel noticeModel = Mine03NoticeAdapter.this.items.get(position);
                    noticeModel.showListOff = Constant.STR_1;
                    Mine03NoticeAdapter.this.initCloseAndShow(holder, Constant.STR_1);
                    return;
                }
                // Collapsing refreshes the summary text from the current weekList so that day
                // toggles made while expanded are shown.
                NoticeModel noticeModel = Mine03NoticeAdapter.this.items.get(position);
                noticeModel.showListOff = Constant.STR_0;
                Mine03NoticeAdapter.this.initCloseAndShow(holder, Constant.STR_0);
                Mine03NoticeAdapter.this.setWeekText(holder.mine03_item_week_text, Mine03NoticeAdapter.this.items.get(position).weekList);
            }
        });
        holder.mine03_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Removes by the captured position; the adapter does not redraw here, and the
                // change is only announced as "notice.update" on the event bus.
                Mine03NoticeAdapter.this.items.remove(position);
                EventBus.getDefault().post(new MineAccountEventBus("notice.update"));
            }
        });
        holder.mine03_week_list.setOnClickListener(new FitAction(null));
    }

    private void setSwitchListener(ViewHolder holder, int position)
    {
        // Called after setAllViewClick, so if setChecked changes the switch state it runs the
        // checked-change listener for this position, which writes the same value back and posts
        // its event.
        boolean isOn = Constant.STR_1.equals(this.items.get(position).noticeOnOff);
        holder.mine03_item_switch.setChecked(isOn);
        int colorRes = isOn ? R.color.color_313131 : R.color.color_c8c8c8;
        holder.mine03_item_time_text.setTextColor(ContextCompat.getColor(this.context, colorRes));
        holder.mine03_item_week_text.setTextColor(ContextCompat.getColor(this.context, colorRes));
    }

    /**
     * Builds the summary of selected days. Seven selected gives a string resource, exactly Monday
     * to Friday gives a fixed label, a continuous run of three or more gives "first至last", and
     * anything else lists the days separated by two spaces.
     */
    private void setWeekText(TextView textView, List<NoticeWeekModel> weekList)
    {
        StringBuilder builder = new StringBuilder();
        int shownCount = 0;
        String lastState = "";
        // Counts how often the on/off state changes after the first selected day; zero or one
        // change means the selected days form one block.
        int changeCount = 0;
        boolean continuous = true;
        boolean started = false;
        String firstDay = "";
        String lastDay = "";
        for (int i = 0; i < weekList.size(); i++)
        {
            NoticeWeekModel weekModel = weekList.get(i);
            if (Constant.STR_1.equals(weekModel.showOnOff))
            {
                String dayText;
                // Only days after the first get the two-space separator, so the text matches the
                // fixed weekday string checked below.
                if (StringUtils.isNull(builder.toString()))
                    dayText = "周" + weekModel.day;
                else
                    dayText = "  周" + weekModel.day;
                builder.append(dayText);
                shownCount++;
                if (StringUtils.isNull(firstDay))
                    firstDay = "周" + weekModel.day;
                lastDay = "周" + weekModel.day;
            }
            // count state changes after the first selected day to detect a continuous range
            if (started && !StringUtils.isNull(lastState) && !lastState.equals(weekModel.showOnOff))
                changeCount++;
            lastState = weekModel.showOnOff;
            if (Constant.STR_1.equals(weekModel.showOnOff))
                started = true;
        }
        // Two or fewer selected days are always listed, never shown as a range.
        if (shownCount <= 2 || changeCount > 1)
            continuous = false;
        if (shownCount >= 7)
        {
            textView.setText(UseStringUtils.getStr(R.string.c_56_10));
            return;
        }
        // Matches only when the weekList order and day values produce exactly this text.
        if ("周一  周二  周三  周四  周五".equals(builder.toString()))
        {
            textView.setText("工作日");
            return;
        }
        if (continuous)
        {
            textView.setText(firstDay + "至" + lastDay);
            return;
        }
        textView.setText(builder.toString());
    }

    private void updateTime(String noticeTime, int position)
    {
        NoticeModel noticeModel = this.items.get(position);
        noticeModel.noticeTime = noticeTime;
    }

    private View weekItemView(final Context context, NoticeWeekModel weekModel, final int weekIndex, final int listIndex)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.mine03_set_notice_week, null);
        // Width for seven square circles: screen width minus 32dp of outer margin minus six 14dp
        // gaps, divided by seven. If the conversions give 96 and 42 pixels on a 1080-pixel screen,
        // then 1080 - 96 - 252 = 732 and each circle is 104 pixels.
        int i = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 32.0F) - 6 * CompDeviceInfoUtils.convertOfDip(context, 14.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i / 7, i / 7);
        if (weekIndex != 0)
            layoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 14.0F);
        layoutParams.weight = 1.0F;
        view.setLayoutParams(layoutParams);
        final RTextView itemView = (RTextView)view.findViewById(R.id.mine03_week_item_view);
        itemView.getLayoutParams().width = (i / 7);
        itemView.getLayoutParams().height = (i / 7);
        final RTextViewHelper helper = itemView.getHelper();
        // A corner radius of half the side turns the square background into a circle.
        helper.setCornerRadius(i / 7.0F / 2.0F);
        itemView.setText(weekModel.day);
        if (Constant.STR_1.equals(weekModel.showOnOff))
        {
            helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_ffd208));
            itemView.setTextColor(ContextCompat.getColor(context, R.color.color_313131));
        }
        else
        {
            helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_e6e6e6));
            itemView.setTextColor(ContextCompat.getColor(context, R.color.color_c8c8c8));
        }
        view.setOnClickListener(new FitAction(null)
        {
            @Override
            @Instrumented
            public void onClick(View clickedView)
            {
                VdsAgent.onClick(this, clickedView);
                // Reads the day state from the items list rather than the captured weekModel, so
                // repeated clicks see the latest value.
                NoticeModel noticeModel = Mine03NoticeAdapter.this.items.get(listIndex);
                NoticeWeekModel noticeWeekModel = noticeModel.weekList.get(weekIndex);
                itemView.setText(noticeWeekModel.day);
                if (Constant.STR_0.equals(noticeWeekModel.showOnOff))
                {
                    helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_ffd208));
                    itemView.setTextColor(ContextCompat.getColor(context, com.lorvelix.fit.uicommon.R.color.color_313131));
                    Mine03NoticeAdapter.this.items.get(listIndex).weekList.get(weekIndex).showOnOff = Constant.STR_1;
                }
                else
                {
                    // The last selected day cannot be turned off; the click is ignored and
                    // FitAction's onClick is skipped too.
                    if (Mine03NoticeAdapter.this.checkWeekItemIsShow(noticeModel.weekList))
                        return;
                    helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_e6e6e6));
                    itemView.setTextColor(ContextCompat.getColor(context, R.color.color_c8c8c8));
                    Mine03NoticeAdapter.this.items.get(listIndex).weekList.get(weekIndex).showOnOff = Constant.STR_0;
                }
                // FitAction's own handling runs only after a state change has been applied.
                super.onClick(clickedView);
            }
        });
        return view;
    }

    /**
     * Counts entries whose noticeTime equals time exactly and shows the duplicate toast once if
     * there is at least one; the count is returned.
     */
    public int checkUpdateTime(Context context, List<NoticeModel> list, String time)
    {
        int i = 0;
        for (int j = 0; j < list.size(); j++)
        {
            if (time.equals(list.get(j).noticeTime))
                ++i;
        }
        if (i > 0)
            ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.mine03_eql_toast_text));
        return i;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the NoticeModel.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Returns the adapter's own list, so changes made by the row listeners are visible to the
     * caller.
     */
    public List<NoticeModel> getList()
    {
        return this.items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A new row inflates its layout once and caches its views in a ViewHolder stored as the
        // view's tag; recycled rows read the holder back.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.mine03_set_notice_item, null);
            holder.mine03_item_time_text = ((TextView)convertView.findViewById(R.id.mine03_item_time_text));
            holder.mine03_item_switch = ((Switch)convertView.findViewById(R.id.mine03_item_switch));
            holder.mine03_week_list = ((LinearLayout)convertView.findViewById(R.id.mine03_week_list));
            holder.mine03_item_week_text = ((TextView)convertView.findViewById(R.id.mine03_item_week_text));
            holder.mine03_item_delet = ((TextView)convertView.findViewById(R.id.mine03_item_delet));
            holder.mine03_item_arrow = ((ImageView)convertView.findViewById(R.id.mine03_item_arrow));
            holder.item_split_line = convertView.findViewById(R.id.item_split_line);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        // Visibility is set on every bind, so clearing flg shows recycled rows again.
        convertView.setVisibility(this.flg ? View.GONE : View.VISIBLE);
        if (this.flg)
            return convertView;
        NoticeModel noticeModel = this.items.get(position);
        initCloseAndShow(holder, noticeModel.showListOff);
        holder.mine03_item_time_text.setText(noticeModel.noticeTime);
        setWeekText(holder.mine03_item_week_text, noticeModel.weekList);
        addWeekItemView(holder, noticeModel.weekList, position);
        setAllViewClick(holder, position);
        setSwitchListener(holder, position);
        // only the last item shows the split line
        holder.item_split_line.setVisibility(position == this.items.size() - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public void setFlg(Boolean flg)
    {
        this.flg = flg;
    }

    /**
     * Replaces the list reference only; the adapter is not refreshed here.
     */
    public void setList(List<NoticeModel> items)
    {
        this.items = items;
    }

    /**
     * Caches one row's child views so findViewById runs once per inflated row.
     */
    private static class ViewHolder
    {
        private View item_split_line;
        private ImageView mine03_item_arrow;
        private TextView mine03_item_delet;
        private Switch mine03_item_switch;
        private TextView mine03_item_time_text;
        private TextView mine03_item_week_text;
        private LinearLayout mine03_week_list;
    }
}
