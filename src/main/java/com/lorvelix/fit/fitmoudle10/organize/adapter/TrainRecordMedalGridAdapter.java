/*
 * Feeds a grid of medals, where each cell shows the medal image, optionally its name, and a number
 * drawn over the image. pageFlag selects the behaviour: when it is 3, names are hidden and a tap
 * opens the medal list screen; any other value shows names and opens that medal's detail screen.
 * showTrainNumber sizes and colours the overlaid number by medal type, olapInfo length rules and
 * whether the device is a tablet. Cells are recycled through a ViewHolder kept in each view's tag.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03MedalDetailsActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRecordMedalGridAdapter extends BaseAdapter
{
    private Context mContext;
    private ArrayList<MedalModel> lstMedal;
    /**
     * Only the value 3 is tested; every other value gives the same behaviour.
     */
    private int pageFlag;

    public TrainRecordMedalGridAdapter(Context context, ArrayList<MedalModel> lstTrainMedal, int pageFlag)
    {
        this.mContext = context;
        this.lstMedal = lstTrainMedal;
        this.pageFlag = pageFlag;
    }

    @Override
    public int getCount()
    {
        return lstMedal.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the MedalModel.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder mHolder;
        // A new cell is inflated only when none is recycled; otherwise its cached holder is
        // reused.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.train_rec_medal_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else
            mHolder = (ViewHolder) convertView.getTag();

        // A missing picture clears the image so a recycled cell does not keep another medal's
        // picture.
        if (!StringUtils.isNull(lstMedal.get(position).medalPic))
            GlideUtils.loadImgByDefault(lstMedal.get(position).medalPic, mHolder.recMedalImage);
        else
            mHolder.recMedalImage.setImageDrawable(null);
        if (pageFlag != 3)
        {
            mHolder.recMedalName.setText(lstMedal.get(position).medalName);
            mHolder.recMedalName.setVisibility(View.VISIBLE);
        } else
        {
            mHolder.recMedalName.setVisibility(View.GONE);
        }
        showTrainNumber(mHolder.continuousTimes, lstMedal.get(position));
        // A new listener is set on every bind so it captures this cell's current position.
        convertView.setOnClickListener(new FitAction(null)
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                if (TrainRecordMedalGridAdapter.this.pageFlag != 3)
                {
                    Intent i = new Intent(TrainRecordMedalGridAdapter.this.mContext, Mine03MedalDetailsActivity.class);
                    // The model is passed as Serializable under "model", so MedalModel must
                    // implement Serializable.
                    i.putExtra("model", (Serializable) TrainRecordMedalGridAdapter.this.lstMedal.get(position));
                    TrainRecordMedalGridAdapter.this.mContext.startActivity(i);
                    AnimationUtil.pageJumpAnim((Activity) TrainRecordMedalGridAdapter.this.mContext, 0);
                } else
                {
                    Intent i = new Intent(TrainRecordMedalGridAdapter.this.mContext, Mine02FragmentMedalActivity.class);
                    TrainRecordMedalGridAdapter.this.mContext.startActivity(i);
                    AnimationUtil.pageJumpAnim((Activity) TrainRecordMedalGridAdapter.this.mContext, 0);
                }
            }
        });

        return convertView;
    }

    /**
     * Sets the number text, then applies up to two size rules in order; when both match, the
     * second rule's size and colour win.
     */
    private void showTrainNumber(TextView tv, MedalModel model)
    {
        if(!StringUtils.isNull(model.numberInImage))
        {
            tv.setTypeface(TextUtils.getFontFace());
            TextUtils.setFontFaceText(tv, model.numberInImage);
        } else
        {
            tv.setText("");
        }
        // Sizes are in sp. On a phone, length 2 or less gives 16, 4 or more gives 10, and 3 gives
        // 12. On a tablet these become 34, 22 and 30. For example, "1234" on a phone gets 10.
        if ("MED12".equals(model.medalType) || "MED03".equals(model.medalType))
        {
            int fontLength = 16;
            if (model.numberInImage.length() <= 2 && !CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏大
                fontLength = 16;
            } else if (model.numberInImage.length() >= 4 && !CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏小
                fontLength = 10;
            } else if (!CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体中
                fontLength = 12;
            } else if (model.numberInImage.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏大
                fontLength = 34;
            } else if (model.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏小
                fontLength = 22;
            } else if (CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体中
                fontLength = 30;
            }
            tv.setTextSize(fontLength);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        // For MED32 or MED37 in olapInfo, phone sizes are 9 for one digit, 8 for two and 7
        // otherwise. Tablet sizes are 60 for up to two digits, 40 for four or more and 50 for
        // three.
        if (!StringUtils.isNull(model.olapInfo) && (model.olapInfo.contains("MED32") || model.olapInfo.contains("MED37")))
        {
            int fontLength = 10;
            if (model.numberInImage.length() == 1 && !CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏大
                fontLength = 9;
            } else if (model.numberInImage.length() == 2 && !CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体中
                fontLength = 8;
            } else if (!CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏小
                fontLength = 7;
            } else if (model.numberInImage.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏大
                fontLength = 60;
            } else if (model.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体偏小
                fontLength = 40;
            } else if (CompDeviceInfoUtils.isTabletDevice(mContext))
            {
                // 字体中
                fontLength = 50;
            }
            tv.setTextSize(fontLength);
            // Adds 2dp of top padding, converted to pixels for this device.
            tv.setPadding(0, CompDeviceInfoUtils.convertOfDip(mContext, 2), 0, 0);
            // MED32 is checked first, so an olapInfo holding both codes gets the MED32 colour.
            tv.setTextColor(ContextCompat.getColor(mContext, model.olapInfo.contains("MED32") ? R.color.color_f53636 : R.color.color_a935e6));
        }

    }

    /**
     * Caches the three cell views found in the inflated medal layout.
     */
    static class ViewHolder
    {
        private ImageView recMedalImage;
        private TextView recMedalName;
        private TextView continuousTimes;

        ViewHolder(View view)
        {
            recMedalImage = view.findViewById(R.id.rec_medal_image);
            recMedalName = view.findViewById(R.id.rec_medal_name);
            continuousTimes = view.findViewById(R.id.continuous_times);
        }
    }
}
