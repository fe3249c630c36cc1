/*
 * Feeds a RecyclerView with a medal wall built from a list of MedalListModel rows, where each row
 * is a section title, one large medal, or a line of up to three medals. getItemViewType picks the
 * row kind from whichever of the row's fields is set. onCreateViewHolder then inflates the
 * matching layout into one of three holders. onBindViewHolder sends the row to the title code, to
 * singleMedalIconInfo, or to threeMedalIconInfo, which calls oneMedalIconInfo once for each filled
 * slot. Icon and text sizes are scaled from BaseApplication.screenWidth and from whether
 * CompDeviceInfoUtils reports a tablet, and every tap on a medal icon is forwarded to the listener
 * given to setListener.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalListModel;

import java.util.ArrayList;
import java.util.List;

//勋章 适配器
public class Mine02FragmentMedalAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read colors, convert dips and run the tablet check; it is set once, in
     * the constructor.
     */
    Context mContext;
    /**
     * Row source shared by getItemCount, getItemViewType and onBindViewHolder; the constructor and
     * setList both store the caller's list by reference instead of copying it.
     */
    ArrayList<MedalListModel> list = new ArrayList<>();//数据源

    //类型
    static int TITLE_LAYOUT = 0;//标题
    /**
     * Together with TITLE_LAYOUT, these are the view types that getItemViewType returns and
     * onCreateViewHolder matches on, so the three values must stay distinct.
     */
    static int SINGLE_LAYOUT = 1;//单个勋章
    static int THREE_LAYOUT = 2;//三个勋章 一“行”显示

    //接口 单个勋章被点击时
    medalOnClickListener listener;
    /**
     * Callback run by the click handlers that both bind paths attach to a medal icon; the single
     * layout always reports position 0.
     */
    public interface medalOnClickListener{
        /**
         * @param view 单个勋章view
         * @param medalModel 勋章实体
         * @param type  勋章位置（三个勋章时使用，单个默认为0） 0 第一个勋章   1 第二个勋章   2 第三个勋章
         */
        void medalOnClick(View view,MedalModel medalModel,int type);
    }

    /**
     * The list argument must really be an ArrayList, because it is cast rather than copied; any
     * other List type throws ClassCastException here, and elements that are not MedalListModel
     * fail later at list.get.
     */
    public Mine02FragmentMedalAdapter(Context mContext, List list) {
        super();
        this.mContext = mContext;
        this.list =(ArrayList<MedalListModel>) list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a type outside the three constants, and getItemViewType
        // does not produce any other type.
        RecyclerView.ViewHolder holder = null;
        if (TITLE_LAYOUT == viewType) {//标题类型
            // Each layout is inflated with no parent, so the XML root's own layout_ attributes are
            // not applied; the bind code sets screen-width layout params on the title, single and
            // three-medal containers itself.
            holder = new MedalTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.mine02_medal_title_item, null));
        } else if (SINGLE_LAYOUT == viewType) { //单个勋章类型
            holder = new MedalSingleHolder(LayoutInflater.from(mContext).inflate(R.layout.mine02_medal_single_item, null));
        } else if (THREE_LAYOUT == viewType) { //三个勋章 一“行”显示 类型
            holder = new MedalThreeHolder(LayoutInflater.from(mContext).inflate(R.layout.mine02_medal_three_item, null));
        }
        return holder;
    }

    // 标题布局
    private static class MedalTitleHolder extends RecyclerView.ViewHolder {
        TextView mine02_medal_title;
        RelativeLayout small_title;

        MedalTitleHolder(View itemView) {
            super(itemView);
            mine02_medal_title = itemView.findViewById(R.id.mine02_medal_title);
            small_title = itemView.findViewById(R.id.small_title);
        }
    }

    // 单个勋章布局
    private static class MedalSingleHolder extends RecyclerView.ViewHolder {
        private LinearLayout single_ll;
        private TextView single_continuous_times;//勋章内天数
        private View single_cover_plate;//遮罩层
        private ImageView single_medal_icon;//勋章图标
        private TextView single_mine02_medal_item_one_num;//累计获得数
        private TextView single_mine02_medal_item_one_days;//勋章名称

        MedalSingleHolder(View itemView) {
            super(itemView);
            single_ll = (LinearLayout)itemView.findViewById(R.id.single_ll);
            single_medal_icon = itemView.findViewById(R.id.single_medal_icon);
            single_continuous_times = itemView.findViewById(R.id.single_continuous_times);
            single_cover_plate = itemView.findViewById(R.id.single_cover_plate);
            single_mine02_medal_item_one_num = itemView.findViewById(R.id.single_mine02_medal_item_one_num);
            single_mine02_medal_item_one_days = itemView.findViewById(R.id.single_mine02_medal_item_one_days);
        }
    }

    // 三个勋章 一“行”显示 布局
    private static class MedalThreeHolder extends RecyclerView.ViewHolder {
        /**
         * Row container; oneMedalIconInfo resets its width to the screen width for each slot it
         * fills.
         */
        private LinearLayout three_medal_ll;

        //item_1
        private LinearLayout item_1_ll;
        private ImageView item_1_medal_icon;
        private TextView item_1_continuous_times;//勋章内天数
        private View item_1_cover_plate;//遮罩层
        private TextView item_1_mine02_medal_item_one_num;//累计获得数
        private TextView item_1_mine02_medal_item_one_days;//勋章名称

        //item_2
        private LinearLayout item_2_ll;
        private ImageView item_2_medal_icon;
        private TextView item_2_continuous_times;
        private View item_2_cover_plate;
        private TextView item_2_mine02_medal_item_one_num;
        private TextView item_2_mine02_medal_item_one_days;

        //item_3
        private LinearLayout item_3_ll;
        private ImageView item_3_medal_icon;
        private TextView item_3_continuous_times;
        private View item_3_cover_plate;
        private TextView item_3_mine02_medal_item_one_num;
        private TextView item_3_mine02_medal_item_one_days;

        /**
         * The views of all three slots are looked up once here, so that binding only has to pick a
         * slot by index.
         */
        MedalThreeHolder(View itemView) {
            super(itemView);
            three_medal_ll = (LinearLayout) itemView.findViewById(R.id.three_medal_ll);

            item_1_ll = (LinearLayout)itemView.findViewById(R.id.item_1_ll);
            item_1_medal_icon = itemView.findViewById(R.id.item_1_medal_icon);
            item_1_continuous_times = itemView.findViewById(R.id.item_1_continuous_times);
            item_1_cover_plate = itemView.findViewById(R.id.item_1_cover_plate);
            item_1_mine02_medal_item_one_num = itemView.findViewById(R.id.item_1_mine02_medal_item_one_num);
            item_1_mine02_medal_item_one_days = itemView.findViewById(R.id.item_1_mine02_medal_item_one_days);

            item_2_ll = (LinearLayout)itemView.findViewById(R.id.item_2_ll);
            item_2_medal_icon = itemView.findViewById(R.id.item_2_medal_icon);
            item_2_continuous_times = itemView.findViewById(R.id.item_2_continuous_times);
            item_2_cover_plate = itemView.findViewById(R.id.item_2_cover_plate);
            item_2_mine02_medal_item_one_num = itemView.findViewById(R.id.item_2_mine02_medal_item_one_num);
            item_2_mine02_medal_item_one_days = itemView.findViewById(R.id.item_2_mine02_medal_item_one_days);

            item_3_ll = (LinearLayout)itemView.findViewById(R.id.item_3_ll);
            item_3_medal_icon = itemView.findViewById(R.id.item_3_medal_icon);
            item_3_continuous_times = itemView.findViewById(R.id.item_3_continuous_times);
            item_3_cover_plate = itemView.findViewById(R.id.item_3_cover_plate);
            item_3_mine02_medal_item_one_num = itemView.findViewById(R.id.item_3_mine02_medal_item_one_num);
            item_3_mine02_medal_item_one_days = itemView.findViewById(R.id.item_3_mine02_medal_item_one_days);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, and getItemViewType derived that class from this
        // same row, so the holder and the row always match.
        MedalListModel ml = list.get(position);
        if (holder instanceof MedalTitleHolder) {//标题
            ((MedalTitleHolder) holder).mine02_medal_title.setText(ml.title);
            // The title container spans BaseApplication.screenWidth pixels and wraps its height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(BaseApplication.screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Visibility is set from title_s_flg on every bind, so a recycled holder that was
            // hidden earlier is shown again when the flag is true.
            if(ml.title_s_flg){
                ((MedalTitleHolder) holder).itemView.setVisibility(View.VISIBLE);
            }else{
                ((MedalTitleHolder) holder).itemView.setVisibility(View.GONE);
            }
            // Only the row at position 0 gets a 20-pixel top gap (setMargins takes pixels); every
            // other title row gets 0.
            layoutParams.setMargins(0,position == 0?20:0,0,0);
            ((MedalTitleHolder) holder).small_title.setLayoutParams(layoutParams);
        } else if (holder instanceof MedalSingleHolder) {//单个勋章
            singleMedalIconInfo(holder,ml.medalModel);
        } else if (holder instanceof MedalThreeHolder) {//三个勋章
            threeMedalIconInfo(holder,ml.medalItemModel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The fields are checked in this order, so a row that has a title is a title row even if
        // it also has a medal, and medalModel takes priority over medalItemModel.
        MedalListModel ml = list.get(position);
        if(ml.title != null ){
            return TITLE_LAYOUT;
        }else if(ml.medalModel != null ){
            return SINGLE_LAYOUT;
        }else if(ml.medalItemModel != null ){
            return THREE_LAYOUT;
        }
        // A row with none of the three fields set gets RecyclerView.Adapter's default type 0,
        // which equals TITLE_LAYOUT, so it is built and bound as a title row.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * @param viewHolder view
     * @param medalModel 勋章对象
     * @param type  勋章位置（三个勋章时使用，单个默认为0） 0 第一个勋章   1 第二个勋章   2 第三个勋章
     */
    private void oneMedalIconInfo(RecyclerView.ViewHolder viewHolder, final MedalModel medalModel, final int type){
        ImageView medal_icon;
        View cover_plate;
        TextView name_num;
        TextView text_days;
        TextView continuous_times;
        // The cast needs a MedalThreeHolder; only threeMedalIconInfo calls this method, and it
        // passes type 0, 1 or 2.
        MedalThreeHolder twoHolder = (MedalThreeHolder)viewHolder;
        // Picks the five views of one slot: 0 is the first, 1 the second, 2 the third, and any
        // other value also lands on the third slot.
        switch (type){
            case 0:
                medal_icon = twoHolder.item_1_medal_icon;
                cover_plate = twoHolder.item_1_cover_plate;
                name_num = twoHolder.item_1_mine02_medal_item_one_num;
                text_days = twoHolder.item_1_mine02_medal_item_one_days;
                continuous_times = twoHolder.item_1_continuous_times;
                break;
            case 1:
                medal_icon = twoHolder.item_2_medal_icon;
                cover_plate = twoHolder.item_2_cover_plate;
                name_num = twoHolder.item_2_mine02_medal_item_one_num;
                text_days = twoHolder.item_2_mine02_medal_item_one_days;
                continuous_times = twoHolder.item_2_continuous_times;
                break;
            case 2:
                medal_icon = twoHolder.item_3_medal_icon;
                cover_plate = twoHolder.item_3_cover_plate;
                name_num = twoHolder.item_3_mine02_medal_item_one_num;
                text_days = twoHolder.item_3_mine02_medal_item_one_days;
                continuous_times = twoHolder.item_3_continuous_times;
                break;
            default:
                medal_icon = twoHolder.item_3_medal_icon;
                cover_plate = twoHolder.item_3_cover_plate;
                name_num = twoHolder.item_3_mine02_medal_item_one_num;
                text_days = twoHolder.item_3_mine02_medal_item_one_days;
                continuous_times = twoHolder.item_3_continuous_times;
                break;
        }
        // Forces the row container to screen width; this runs once per filled slot, so up to three
        // times per bind, each time with the same result.
        twoHolder.three_medal_ll.setLayoutParams(new RelativeLayout.LayoutParams(BaseApplication.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The icon is a square of about 19.4% of the screen width, truncated to an int and centred
        // in its slot; for example, a 1080-pixel screen gives (int)(0.194085 * 1080) = 209 pixels.
        final int len = (int)(0.194085 * BaseApplication.screenWidth);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(len,len);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        medal_icon.setLayoutParams(layoutParams);

        //勋章图标
        GlideUtils.loadImgByDefault(medalModel.medalPic, medal_icon);

        //勋章数量
        if(!StringUtils.isNull(medalModel.medalGetCounts)){
            name_num.setText(medalModel.medalGetCounts);
            name_num.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the count's layout space, and setting it on every
            // bind clears a count left over from the holder's previous medal.
            name_num.setVisibility(View.INVISIBLE);
        }
        //判断勋章内天数
        if(!StringUtils.isNull(medalModel.olapInfo) && (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {//勋章内有天数
            // The day number appears only when olapInfo contains one of the two codes tested
            // above; numberInImage must then be non-null, because its length picks the size.
            continuous_times.setVisibility(View.VISIBLE);
            // Adds 3 dip of top padding, converted to this device's pixels by
            // CompDeviceInfoUtils.convertOfDip.
            continuous_times.setPadding(0, CompDeviceInfoUtils.convertOfDip(mContext,3f),0,0);
            TextUtils.setFontFaceText(continuous_times, medalModel.numberInImage);
            // The size is in sp and depends on digit count and device: the first three branches
            // cover phones and the last three cover tablets. For example, on a phone "7" gives 12,
            // "21" gives 10 and "365" gives 7, while on a tablet the same strings give 30, 25 and
            // 20.
            float textSize = 13f;
            if (medalModel.numberInImage.length() == 1 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
                textSize = 12f;
            } else if (medalModel.numberInImage.length() == 2 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
                textSize = 10f;
            } else if (!CompDeviceInfoUtils.isTabletDevice(mContext)) {
                textSize = 7f;
            } else if (medalModel.numberInImage.length() == 1 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                textSize = 30f;
            } else if (medalModel.numberInImage.length() == 2 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                textSize = 25f;
            } else if (CompDeviceInfoUtils.isTabletDevice(mContext)) {
                textSize = 20f;
            }

            continuous_times.setTextSize(textSize);
            // Uses color_f53636 when olapInfo contains MED32, otherwise color_a935e6, which covers
            // rows that only contain MED37.
            continuous_times.setTextColor(ContextCompat.getColor(mContext,medalModel.olapInfo.contains("MED32")?R.color.color_f53636:R.color.color_a935e6));
        }else{//其他勋章
            continuous_times.setVisibility(View.INVISIBLE);
        }
        //勋章名称
        text_days.setText(medalModel.medalName);
        // The cover plate is hidden in this layout, and it is set on every bind so that a recycled
        // holder starts from the same state.
        cover_plate.setVisibility(View.INVISIBLE);
        // When isLight is true, the count gets color_828282 and the name gets color_313131; when
        // it is false, both get color_c3c5c5.
        name_num.setTextColor(ContextCompat.getColor(mContext,medalModel.isLight?R.color.color_828282:R.color.color_c3c5c5));
        text_days.setTextColor(ContextCompat.getColor(mContext,medalModel.isLight?R.color.color_313131:R.color.color_c3c5c5));

        // A new click handler replaces the one from the holder's previous row and captures this
        // medal and slot; setListener must have been called first, because listener is used
        // without a null check.
        medal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.medalOnClick(v,medalModel,type);
            }
        });
    }

    /**
     * 单个勋章显示
     * @param viewHolder view
     * @param medalModel 勋章对象
     */
    private void singleMedalIconInfo(RecyclerView.ViewHolder viewHolder,final MedalModel medalModel){
        // The container spans the full screen width in pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(BaseApplication.screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        MedalSingleHolder singleHolder = (MedalSingleHolder)viewHolder;
        singleHolder.single_ll.setLayoutParams(layoutParams);

        // The single icon is larger than a three-medal icon: on a 1080-pixel screen it is
        // (int)(0.249537 * 1080) = 269 pixels square, centred horizontally.
        int len = (int)(0.249537 * BaseApplication.screenWidth);
        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(len,len);
        layoutParam2.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);

        ImageView medal_icon = singleHolder.single_medal_icon;
        medal_icon.setLayoutParams(layoutParam2);
        //勋章图标
        GlideUtils.loadImgByDefault(medalModel.medalPic,medal_icon);
        //勋章天数
        TextView continuous_times = singleHolder.single_continuous_times;
        // The typeface is set before the text goes through setFontFaceText; numberInImage must be
        // non-null, because its length is read below, and an empty string counts as length 0.
        continuous_times.setTypeface(TextUtils.getFontFace());
        TextUtils.setFontFaceText(continuous_times, medalModel.numberInImage);
        continuous_times.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        //设置字体大小
        float textSize = 25f - 3f;
        if (medalModel.numberInImage.length() <= 2 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
            textSize = 30f - 3f;
        } else if (medalModel.numberInImage.length() >= 4 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
            textSize = 18f - 3f;
        } else if (!CompDeviceInfoUtils.isTabletDevice(mContext)) {
            textSize = 23f - 3f;
        } else if (medalModel.numberInImage.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
            textSize = 60f - 3f;
        } else if (medalModel.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
            textSize = 40f - 3f;
        } else if (CompDeviceInfoUtils.isTabletDevice(mContext)) {
            textSize = 50f - 3f;
        }

        continuous_times.setTextSize(textSize);
        //遮罩
        singleHolder.single_cover_plate.setVisibility(View.INVISIBLE);
        //勋章名称
        TextView days = singleHolder.single_mine02_medal_item_one_days;
        // The name color follows isLight (color_313131 when true, color_c3c5c5 when false), and
        // the count below is always hidden for this layout.
        days.setTextColor(ContextCompat.getColor(mContext,medalModel.isLight?R.color.color_313131:R.color.color_c3c5c5));
        //累计获得数
        singleHolder.single_mine02_medal_item_one_num.setVisibility(View.INVISIBLE);
        //勋章名称
        days.setText(medalModel.medalName);

        // Always reports slot 0, because this layout holds one medal; as with the three-medal row,
        // listener must already be set before a tap.
        singleHolder.single_medal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.medalOnClick(v,medalModel,0);
            }
        });
    }

    /**
     * 三个勋章显示
     * @param viewHolder view
     * @param medalItemModel 三个勋章对象
     */
    private void threeMedalIconInfo(RecyclerView.ViewHolder viewHolder,final MedalItemModel medalItemModel){
        // A slot is filled only when its model is non-null; an empty slot is made INVISIBLE so it
        // keeps its width and the filled medals stay in their columns. For example, a last row
        // with two medals shows slots 1 and 2 and leaves slot 3 as blank space.
        MedalThreeHolder twoHolder = (MedalThreeHolder)viewHolder;
        if(medalItemModel.medalModel1 != null){
            oneMedalIconInfo(viewHolder,medalItemModel.medalModel1,0);
            twoHolder.item_1_ll.setVisibility(View.VISIBLE);
        }else{
            twoHolder.item_1_ll.setVisibility(View.INVISIBLE);
        }
        if(medalItemModel.medalModel2 != null){
            oneMedalIconInfo(viewHolder,medalItemModel.medalModel2,1);
            twoHolder.item_2_ll.setVisibility(View.VISIBLE);
        }else{
            twoHolder.item_2_ll.setVisibility(View.INVISIBLE);
        }
        if(medalItemModel.medalModel3 != null){
            oneMedalIconInfo(viewHolder,medalItemModel.medalModel3,2);
            twoHolder.item_3_ll.setVisibility(View.VISIBLE);
        }else{
            twoHolder.item_3_ll.setVisibility(View.INVISIBLE);
        }
    }

    public void setList(ArrayList<MedalListModel> l){
        // Only swaps the reference, without copying the list or notifying the RecyclerView, so the
        // caller has to call a notify method afterwards.
        list = l;
    }

    public void setListener(medalOnClickListener listener) {
        // Must be called before any medal can be tapped, because both click handlers call listener
        // directly.
        this.listener = listener;
    }
}
