/*
 * Binds fitness-test history rows with a date, a coloured level line and a text formatted from
 * fitNumber. setLevelColor builds the level line from a string resource, the upper-cased level
 * code and the level name. It colours everything from character 7 to the end: one colour when the
 * code is found in "EDC", another otherwise.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FitnessHistoryAdapter extends SuperAdapter<PhyResultData> {
    public FitnessHistoryAdapter(Context context, List<PhyResultData> items, int defLayoutId) {
        super(context, items, defLayoutId);
    }

    private SpannableString setLevelColor(PhyResultData resultData){
        String content = getContext().getString(R.string.c_79_1_2)+ " " + resultData.levelCode.toUpperCase() + "  " + resultData.levelName;
        SpannableString spannableString = new SpannableString(content);
        // contains is a substring test, so multi-letter codes such as "DC" also take the first
        // colour. The span always starts at index 7, whatever the resource text's length, and
        // levelCode must be non-null for toUpperCase.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), "EDC".contains(resultData.levelCode.toUpperCase())? R.color.color_ff6a49 : R.color.color_2ac77d)), 7, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PhyResultData item) {
        ((TextView)holder.findViewById(R.id.phy_date)).setText(item.phyDate);
        ((TextView)holder.findViewById(R.id.phy_level)).setText(setLevelColor(item));
        ((TextView)holder.findViewById(R.id.phy_introduce)).setText(UseStringUtils.getStr(R.string.c_78_21_2, item.fitNumber));
    }
}
