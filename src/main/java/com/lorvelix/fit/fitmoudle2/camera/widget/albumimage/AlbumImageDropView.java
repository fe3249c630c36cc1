/*
 * Drop-down panel listing photo albums. initDropElementUI turns an AlbumImageTools.AlbumEntity
 * into cover paths and "name (count)" labels and sizes the list. setAlbumFileNameDropList then
 * binds an AlbumImageAdapter and click handling, so it must come after initDropElementUI.
 * startDropLayoutAnim toggles the panel with roll-up and roll-down animations, and clearDropData
 * collapses the list to zero height behind an empty adapter.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.albumimage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.adapter.AlbumImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumImageDropView extends RelativeLayout {

    private Context context;
    private AlbumImageAdapter adapter;
    private ListView list_view;
    private List<String> albumFileNameList;
    private List<String> albumFileImgPathList;

    public AlbumImageDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout must already contain the list_view child, and context must be an Activity because
     * of the cast below. Returns this for chaining.
     */
    public AlbumImageDropView initDropElementUI(Context context, AlbumImageTools.AlbumEntity entity) {
        this.context = context;
        List<String> albumImgPathList = new ArrayList<>();
        albumFileNameList = null;
        albumFileImgPathList = null;
        albumFileNameList = new ArrayList<>();
        // Each group's first path becomes its cover, and the label is the group's name plus its
        // size: a "Camera" group of 12 paths gives "Camera (12)". The name is found by the group's
        // index, so the entity's two lists must line up.
        for (ArrayList<String> itemImgPathList : entity.getAlbumImgPathList()) {
            albumImgPathList.add(itemImgPathList.get(0));
            int index = entity.getAlbumImgPathList().indexOf(itemImgPathList);
            albumFileNameList.add(entity.getAlbumNameList().get(index) + " (" + itemImgPathList.size() + ")");
        }
        albumFileImgPathList = albumImgPathList;

        list_view = (ListView) findViewById(R.id.list_view);
        int heightForEach = CompDeviceInfoUtils.convertOfDip(this.context, 60);
        int layoutWidth = BaseApplication.screenWidth;
        // The height shows at most five 60dp rows. Three albums give 180dp, eight give 300dp with
        // the rest reached by scrolling, and none give 0.
        int layoutHeight = (albumFileImgPathList.size() < 5) ? albumFileImgPathList.size() * heightForEach : 5 * heightForEach;

        RelativeLayout.LayoutParams lp = new LayoutParams(layoutWidth, layoutHeight);
        list_view.setLayoutParams(lp);
        String loginOutIntent = ((Activity)context).getIntent().getStringExtra("sendImg");
        // The background is white when "sendImg" is null or empty and dark otherwise, matching the
        // adapter's row colors.
        list_view.setBackgroundColor(ContextCompat.getColor(this.context, StringUtils.isNull(loginOutIntent)?R.color.white:R.color.color_313131));
        return this;
    }

    public void clearDropData(){
        // Does nothing until initDropElementUI has found list_view. The new empty adapter also
        // resets the selected row to 0.
        if(list_view == null)	return;
        LayoutParams lp = new LayoutParams(BaseApplication.screenWidth, 0);
        list_view.setLayoutParams(lp);
        adapter = new AlbumImageAdapter(context, null, null);
        list_view.setAdapter(adapter);
    }
    /**
     * 设置文件列表
     */
    public void setAlbumFileNameDropList(final OnDropItemClickListener listener) {
        // Returns early until initDropElementUI has filled the lists. Each call builds a new
        // adapter, so the selection goes back to row 0.
        if (albumFileNameList == null)	return;
        adapter = new AlbumImageAdapter(context, albumFileNameList, albumFileImgPathList);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Every click closes the panel, even on the row already selected. onDropItemClick
                // fires only when the selection changes, so tapping row 0 before any other choice
                // only closes the panel.
                if(listener !=null) {
                    listener.onlyCloseDropView();
                }
                if (position == adapter.getSelPosition())	return;
                adapter.setSelPosition(position);
                adapter.notifyDataSetChanged();
                if(listener !=null) {
                    listener.onDropItemClick(position);
                }
            }
        });
    }

    /**
     * 启动动画
     */
    public void startDropLayoutAnim(final OnAnimListener listener, int type){
        // If the panel is visible, or type is 1, it rolls up, and only when that animation ends is
        // the view hidden and closeDropView called. Otherwise the panel is shown, rolls down,
        // scrolls to the first row and calls openDropView at once, without waiting for the
        // animation. listener must be non-null on both paths.
        if(getVisibility() == View.VISIBLE || type == 1){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.water_mark_roll_up);
            list_view.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {}
                @Override
                public void onAnimationRepeat(Animation arg0) {}

                @Override
                public void onAnimationEnd(Animation arg0) {
                    setVisibility(View.GONE);
                    listener.closeDropView();
                }
            });
            return;
        }
        setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.water_mark_roll_down);
        list_view.startAnimation(anim);
        list_view.setSelection(0);
        listener.openDropView();
    }

    public interface OnDropItemClickListener{
        void onDropItemClick(int position);

        void onlyCloseDropView();
    }
    public interface OnAnimListener{
        void openDropView();
        void closeDropView();
    }
}
