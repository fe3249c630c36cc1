/*
 * Binds PlanReformer records into list rows, showing title, start time, a summary line and an
 * optional badge icon. Each row's data is read from this adapter's own list field by position, and
 * setList replaces that field. A tap on the row opens the finish screen through VideoEntrance. A
 * long press opens a two-item dialog from DialogManager. Choosing item 0 asks MinePresenterImpl to
 * delete the record by its startDate and, if that returns true, posts NoPuchEvent.DELETDO on
 * EventBus. Any other choice closes the dialog.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.NoPuchEvent;
import com.lorvelix.fit.fitmoudle.fitjump.VideoEntrance;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class Mine03NotPunchAdapter extends BaseFitAdapter
{
    private DialogInterface dialog;
    private List list;
    public Context mContext;
    private final String[] itemList;
    private MinePresenterImpl minePresenterImp;

    public Mine03NotPunchAdapter(Context context, List list, int layoutId, MinePresenterImpl minePresenterImpl)
    {
        super(context, list, layoutId);
        this.mContext = context;
        this.list = list;
        this.dialog = new DialogManager();
        // Order matters: the first label corresponds to dialog id 0, which triggers deletion, and
        // the second to the close branch.
        this.itemList = new String[]{UseStringUtils.getStr(context, R.string.c_86_5), UseStringUtils.getStr(context, R.string.c_86_6)};

        this.minePresenterImp = minePresenterImpl;
    }

    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final Object item)
    {
        // Takes the record from the list field at layoutPosition rather than from the item
        // argument, so it depends on that field matching the displayed rows.
        final PlanReformer model = (PlanReformer) list.get(layoutPosition);
        holder.setText(R.id.title_tv, model._individualInfo.planName);
        // Builds a new formatter on every bind, with a month-day and 24-hour time pattern and a
        // fixed Chinese locale.
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", new Locale("zh", "CN"));
        holder.setText(R.id.time_txt,sdf.format(DateUtils.stringToDate2(model.startDate)));
        // Shows the section as finishSection plus one, so "2" displays as section 3. The calorie
        // value is rounded with %.0f, so 123.6 shows as 124. The three parts are joined by three
        // spaces.
        String info = UseStringUtils.getStr(R.string.c_86_2, String.valueOf(1 + StringUtils.string2Int(model._individualInfo.finishSection))) + "   "
                + UseStringUtils.getStr(R.string.c_86_3, StringUtils.getTrainDuration(model.costTime)) + "   "
                + UseStringUtils.getStr(mContext, R.string.c_86_4, String.format("%.0f", model.costCalorie));
        holder.setText(R.id.info_tv, info);

        // When both flags are "1", the energy icon wins because it is checked first.
        if("1".equals(model._individualInfo.energyFlag))
            holder.setImageResource(R.id.power_img, R.mipmap.energy_icon);
        else if("1".equals(model._individualInfo.campFlag))
            holder.setImageResource(R.id.power_img, R.mipmap.icon_exclusive_lesson);
        // INVISIBLE keeps the icon's space in the layout, and setting it on every bind resets
        // recycled rows that showed a badge before.
        holder.setVisibility(R.id.power_img, ("1".equals(model._individualInfo.energyFlag) || "1".equals(model._individualInfo.campFlag)) ? View.VISIBLE : View.INVISIBLE);

        View view = holder.findViewById(R.id.click_line);
        view.setOnClickListener(new FitAction(null)
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                // Reports the click to analytics before navigating, then lets FitAction's own
                // onClick run last.
                VdsAgent.onClick(this, v);
                VideoEntrance.jumpVideo02FinishActivity(Mine03NotPunchAdapter.this.mContext, model, 1, model.weekInfo, model._customDetailId, true);
                super.onClick(v);
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                dialog.createDialog(new FitInterfaceUtils.DialogListener()
                {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialogInterface, int id)
                    {
                        if (id == 0)
                        {
                            // Deletion is keyed by startDate alone, and the event is posted only
                            // when the presenter reports success.
                            if(minePresenterImp.deletNotPunchInfo(model.startDate))
                                EventBus.getDefault().post(new NoPuchEvent(NoPuchEvent.DELETDO));
                        }
                        else
                            Mine03NotPunchAdapter.this.dialog.closeDialog();
                    }
                }, mContext, itemList);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Only swaps the reference that onBind reads by position; nothing here refreshes the displayed
     * rows.
     */
    public void setList(List<PlanReformer> list)
    {
        this.list = list;
    }

}
