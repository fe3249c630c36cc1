/*
 * Shows the tracking panel for one shipped package of an order: the carrier name and tracking
 * number, an optional list of the package's items, and a vertical timeline of tracking entries.
 * setDataInfo fills the carrier labels, builds two local entries from the package's send time and
 * the order time, then asks ThirdPartyRequestUtil for the carrier's traces with this view as the
 * listener. result parses the JSON reply with Gson and, on the UI thread, draws either the carrier
 * traces merged with the local entries or the local entries alone, then adds the connecting line.
 * The methods that read the package data need the three-argument constructor, and result needs the
 * context to be an Activity.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.common.ThirdPartyRequestUtil;
import com.lorvelix.fit.fitmoudle13.shop.model.EntpackageData;
import com.lorvelix.fit.fitmoudle13.shop.model.ExpressTrackModel;
import com.lorvelix.fit.fitmoudle13.shop.model.TracesModel;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import java.util.ArrayList;
import java.util.Collections;

public class OrderTrackView extends BaseNavView implements ThirdPartyRequestUtil.ThirdPartyRequestListener
{
    private LinearLayout commodity_info_layout;
    private LinearLayout commodity_item_info_layout;
    private TextView commodity_total_num;
    /**
     * Package shown by this view; only the three-argument constructor sets it, so setDataInfo,
     * getOrderTrackInfo and setCommodityInfoShow depend on that constructor.
     */
    private EntpackageData data;
    /**
     * Local timeline entries. setDataInfo adds the send-time entry at index 0 and the order-time
     * entry at index 1, and result reads exactly those two indices.
     */
    private ArrayList<TracesModel> deList = new ArrayList<>();
    private TextView logistics_company;
    private TextView logistics_number;
    private Context mContext;
    private String orderTime;
    private LinearLayout order_express_info;
    private TextView order_state_view;
    private LinearLayout order_track_info;
    private RelativeLayout track_layout;

    /**
     * Only inflates the layout; data and orderTime stay null here.
     */
    public OrderTrackView(Context paramContext){
        super(paramContext);
        this.mContext = paramContext;
        this.addView(this.onCreateView());
    }

    public OrderTrackView(Context paramContext, EntpackageData paramEntpackageData, String paramString){
        super(paramContext);
        this.mContext = paramContext;
        this.data = paramEntpackageData;
        this.orderTime = paramString;
        this.addView(this.onCreateView());
    }

    /**
     * Rebuilds the timeline with one inflated row per entry. Each row gets weight 1 against a
     * weightSum equal to the entry count, so the rows share the height evenly. An empty list
     * leaves the container empty.
     */
    private void addTrackInfo(ArrayList<TracesModel> paramArrayList){
        this.order_track_info.removeAllViews();
        this.order_track_info.setWeightSum(paramArrayList.size());
        for (int i = 0; ; i++){
            if (i >= paramArrayList.size())
            {
                break;
            }
            View localView = View.inflate(this.mContext, R.layout.order_track_item_layout, null);
            TextView localTextView1 = (TextView)localView.findViewById(R.id.express_address);
            ImageView localImageView = (ImageView)localView.findViewById(R.id.express_address_icon);
            TextView localTextView2 = (TextView)localView.findViewById(R.id.express_time);
            RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)localImageView.getLayoutParams();
            RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)localTextView1.getLayoutParams();
            // Row 0 is the newest entry and is styled apart from the rest: a different circle
            // icon, different margins, 15sp bold dark text against 12sp plain grey text.
            int j = R.mipmap.icn_track_circle;
            if (i != 0)
            {
                j = R.drawable.order_track_circle;
            }
            localImageView.setImageResource(j);
            Context localContext1 = this.mContext;
            float f1 = 16.0F;
            if (i != 0)
            {
                f1 = 20.0F;
            }
            // Margins are given in dp and converted to pixels. The first row's icon sits at 16dp
            // from the left and 3dp from the top, and later rows at 20dp and 4.5dp, which keeps
            // the differing icons lined up.
            localLayoutParams1.leftMargin = CompDeviceInfoUtils.convertOfDip(localContext1, f1);
            Context localContext2 = this.mContext;
            float f2 = 3.0F;
            if (i != 0)
            {
                f2 = 4.5F;
            }
            localLayoutParams1.topMargin = CompDeviceInfoUtils.convertOfDip(localContext2, f2);
            Context localContext3 = this.mContext;
            float f3 = 15.0F;
            if (i != 0)
            {
                f3 = 19.0F;
            }
            localLayoutParams2.leftMargin = CompDeviceInfoUtils.convertOfDip(localContext3, f3);
            localLayoutParams2.rightMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 16.0F);
            localTextView1.setText(paramArrayList.get(i).AcceptStation);
            // Parses AcceptTime with the pattern yyyy-MM-dd HH:mm:ss into a timestamp, then
            // formats it with yyyy-M-dd, so a month of 03 shows as 3 while the day keeps two
            // digits.
            localTextView2.setText(DateUtils.StringToFormat(DateUtils.date2TimeStamp(paramArrayList.get(i).AcceptTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-M-dd HH:mm:ss"));
            float f4 = 15.0F;
            if (i != 0)
            {
                f4 = 12.0F;
            }
            localTextView1.setTextSize(f4);
            Context localContext4 = this.mContext;
            int k = R.color.color_313131;
            if (i != 0)
            {
                k = R.color.color_828282;
            }
            localTextView1.setTextColor(ContextCompat.getColor(localContext4, k));
            TextPaint localTextPaint = localTextView1.getPaint();
            boolean bool = false;
            if (i == 0)
            {
                bool = true;
            }
            // Bold is turned on only for row 0. Setting it on every row also clears any bold left
            // on a reused paint.
            localTextPaint.setFakeBoldText(bool);
            // A paint change does not trigger a redraw by itself, so redraw and layout are
            // requested explicitly.
            localTextView1.postInvalidate();
            localTextView1.requestLayout();
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            localLayoutParams.weight = 1.0F;
            this.order_track_info.addView(localView, localLayoutParams);
        }
    }

    /**
     * Draws a 0.8dp grey line from the top to the bottom of the timeline. The 15.5dp top offset
     * and 23.6dp left offset make it run through the circle icons. Each call adds another line.
     */
    private void addVerticalView(){
        View localView = new View(this.mContext);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(this.mContext, 0.8F), -2);
        localView.setBackgroundColor(Color.parseColor("#dddddd"));
        localLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.order_track_info);
        localLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.order_track_info);
        localLayoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 15.5F);
        localLayoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(this.mContext, 23.6F);
        this.track_layout.addView(localView, localLayoutParams);
    }

    /**
     * Inflates the panel and caches its child views in fields; both constructors call it before
     * any other method can run.
     */
    private View onCreateView(){
        View localView = LayoutInflater.from(this.mContext).inflate(R.layout.order_track_view_layout, null);
        this.commodity_info_layout = ((LinearLayout)localView.findViewById(R.id.track_commodity_info_layout));
        this.commodity_item_info_layout = ((LinearLayout)localView.findViewById(R.id.commodity_item_info_layout));
        this.order_track_info = ((LinearLayout)localView.findViewById(R.id.order_track_info));
        this.track_layout = ((RelativeLayout)localView.findViewById(R.id.track_layout));
        this.commodity_total_num = ((TextView)localView.findViewById(R.id.commodity_total_num));
        this.logistics_company = ((TextView)localView.findViewById(R.id.logistics_company));
        this.logistics_number = ((TextView)localView.findViewById(R.id.logistics_number));
        this.order_state_view = ((TextView)localView.findViewById(R.id.order_state_view));
        this.order_express_info = ((LinearLayout)localView.findViewById(R.id.order_express_info));
        return localView;
    }

    /**
     * Sends the carrier code and tracking number of the package; the reply arrives through result.
     */
    public void getOrderTrackInfo()
    {
        ThirdPartyRequestUtil.inquiryExpressInfo(this.data.entdeliveryInfo.deliveryCode, this.data.entdeliveryInfo.logisticsNum, this);
    }

    /**
     * Swaps the tracking block for the order-state text.
     */
    public void hideTrackInfoView(){
        this.order_express_info.setVisibility(View.GONE);
        this.order_state_view.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the reply before moving to the UI thread. The cast means the view must be created
     * with an Activity context. Success is compared as the string "true".
     */
    @Override
    public void result(String paramString){
        final ExpressTrackModel localExpressTrackModel = new Gson().fromJson(paramString, ExpressTrackModel.class);
        ((Activity)this.mContext).runOnUiThread(new Runnable()    {
            @Override
            public void run()    {
                if ("true".equals(localExpressTrackModel.Success))    {
                    // Append the local shipping/order entries after the carrier traces, newest first
                    localExpressTrackModel.Traces.add(0, OrderTrackView.this.deList.get(0));
                    // For carrier traces [A, B], the two inserts give [order, send, A, B], and the
                    // reverse gives [B, A, send, order]. So the local entries end up at the bottom
                    // with the order time last, which needs setDataInfo to have filled deList
                    // before the reply.
                    localExpressTrackModel.Traces.add(0, OrderTrackView.this.deList.get(1));
                    Collections.reverse(localExpressTrackModel.Traces);
                    OrderTrackView.this.addTrackInfo(localExpressTrackModel.Traces);
                } else {
                    // On failure only the local entries are shown, in insertion order: send time,
                    // then order time.
                    OrderTrackView.this.addTrackInfo(OrderTrackView.this.deList);
                }
                // Runs in both branches, so the line is drawn after the rows in either case.
                OrderTrackView.this.addVerticalView();
            }
        });
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. The text and item rows are filled only when the
     * section is shown.
     */
    public void setCommodityInfoShow(boolean paramBoolean){
        LinearLayout localLinearLayout = this.commodity_info_layout;
        int i = 0;
        if (!paramBoolean){
            i = 8;
        }
        localLinearLayout.setVisibility(i);
        if (paramBoolean){
            TextView localTextView = this.commodity_total_num;
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = this.data.totalNum;
            // The label reads "total of N items", with N taken from the package's totalNum.
            localTextView.setText(String.format("共 %s 件商品", arrayOfObject));
            // MineOrderTools builds the item rows from the package's product list into the item
            // layout.
            MineOrderTools.addCommodityInfo(this.mContext, this.commodity_item_info_layout, this.data.lstPackagePro);
        }
    }

    /**
     * Shows the tracking block, fills in the carrier name and tracking number, adds the two local
     * entries, then starts the carrier request. Each call appends two more entries to deList, but
     * result still reads only indices 0 and 1.
     */
    public void setDataInfo(){
        this.order_express_info.setVisibility(View.VISIBLE);
        TextView localTextView1 = this.logistics_company;
        Object[] arrayOfObject1 = new Object[1];
        arrayOfObject1[0] = this.data.entdeliveryInfo.deliveryName;
        localTextView1.setText(String.format("物流公司：%s", arrayOfObject1));
        TextView localTextView2 = this.logistics_number;
        Object[] arrayOfObject2 = new Object[1];
        arrayOfObject2[0] = this.data.entdeliveryInfo.logisticsNum;
        localTextView2.setText(String.format("物流单号：%s", arrayOfObject2));
        TracesModel localTracesModel1 = new TracesModel();
        localTracesModel1.AcceptStation = StringUtils.getStringResources(R.string.c_152_5);
        // sendTime is reformatted to yyyy-M-dd HH:mm:ss here, and addTrackInfo formats it again
        // when drawing.
        localTracesModel1.AcceptTime = DateUtils.StringToFormat(this.data.sendTime, "yyyy-M-dd HH:mm:ss");
        this.deList.add(localTracesModel1);
        TracesModel localTracesModel2 = new TracesModel();
        localTracesModel2.AcceptStation = StringUtils.getStringResources(R.string.c_152_6);
        // The order-time entry goes at index 1, and result's reversal places it at the very bottom
        // of a successful timeline.
        localTracesModel2.AcceptTime = DateUtils.StringToFormat(this.orderTime, "yyyy-M-dd HH:mm:ss");
        this.deList.add(localTracesModel2);
        getOrderTrackInfo();
    }
}
