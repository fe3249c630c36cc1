/*
 * Fills a two-column grid of category tiles, each with a square image, a name and an optional
 * content count. The constructor works out which positions form the last row. getView then adds 6
 * dp of top padding to the first row and bottom padding to that last row. Rows are recycled
 * through a tag-stored ViewHolder.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;

@SuppressWarnings("all")
public class BrowseAllLabelsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BrowseEntity> lstCategory;
    private ArrayList<Integer> lastIndexList;

    public BrowseAllLabelsAdapter(Context context, ArrayList<BrowseEntity> lstBanner){
        this.context = context;
        this.lstCategory = lstBanner;
        // A null list becomes an empty one, so getCount and the last-row calculation never
        // dereference null.
        this.lstCategory = this.lstCategory == null ? new ArrayList<BrowseEntity>() : this.lstCategory;

        // Items in the last row get extra bottom padding
        lastIndexList = new ArrayList<>();
        // An even count fills the last row, so the last two positions are marked; for example,
        // size 4 marks 3 and 2, and size 5 marks only 4. An empty list marks -1 and -2, which
        // match no position.
        if(lstCategory.size() % 2 == 0){
            lastIndexList.add(lstCategory.size() - 1);
            lastIndexList.add(lstCategory.size() - 2);
        }else{
            lastIndexList.add(lstCategory.size() - 1);
        }
    }

    @Override
    public int getCount() {
        return lstCategory.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the BrowseEntity at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrowseAllLabelsAdapter.ViewHolder holder;
        if(view == null){
            holder = new BrowseAllLabelsAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.browse_all_labels_item, null);
            holder.labels_iv = (ImageView)view.findViewById(R.id.labels_iv);
            holder.labels_name = (TextView)view.findViewById(R.id.labels_name);
            holder.labels_num = (TextView)view.findViewById(R.id.labels_num);
            // The holder is stored as the view's tag, so a recycled view skips the inflate and
            // findViewById calls.
            view.setTag(holder);
        }else{
            holder = (BrowseAllLabelsAdapter.ViewHolder)view.getTag();
        }

        int padding = CompDeviceInfoUtils.convertOfDip(context, 6);

        // Each tile image is a square half the screen wide; for example, a 1080 px screen gives
        // 540 x 540.
        holder.labels_iv.getLayoutParams().width = BaseApplication.screenWidth / 2;
        holder.labels_iv.getLayoutParams().height = BaseApplication.screenWidth / 2;
        GlideUtils.loadImgByDefault(lstCategory.get(i).imageURL, R.mipmap.img_default, holder.labels_iv);
        holder.labels_name.setText(lstCategory.get(i).categoryName);

        // The count view is collapsed when there is no number and made visible again otherwise.
        // This reset is needed because recycled views keep their old visibility.
        if(StringUtils.isNull(lstCategory.get(i).contentNumber)){
            holder.labels_num.setVisibility(View.GONE);
        }else{
            holder.labels_num.setVisibility(View.VISIBLE);
            holder.labels_num.setText(lstCategory.get(i).contentNumber);
        }

        int top = 0;
        int bottom = 0;
        // Positions 0 and 1 make up the first row of two columns. With a single item, position 0
        // gets both top and bottom padding.
        if(i == 0 || i == 1){
            top = padding;
        }

        if(lastIndexList.indexOf(i) >= 0){
            bottom = padding;
        }

        // Padding is set on every call, so a recycled view never keeps padding that belonged to
        // another position.
        view.setPadding(0, top, 0 ,bottom);
        return view;
    }

    private static final class ViewHolder{
        ImageView labels_iv;
        TextView labels_name;
        TextView labels_num;
    }
}
