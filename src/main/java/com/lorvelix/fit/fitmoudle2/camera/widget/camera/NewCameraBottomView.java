/*
 * Bottom control bar of the camera screen. initElement must run once the layout's children exist.
 * It finds them, wires the caller's click listener to the shutter, the album thumbnail, the
 * whole-body layout and three pose layouts, and sets up a two-page ViewPager whose page selection
 * goes to the OnCameraChangeListener. onCameraChangeUI switches between showing the pose selector
 * and showing the album thumbnail, and resizes the bar. showAlbumImg loads album data on a worker
 * thread and hands back to mHandler to update the thumbnail, while changeBodyStatus and
 * getCurModelType track the selected pose label.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageTools;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.OnCameraChangeListener;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.ScaleInTransformer;

public class NewCameraBottomView extends RelativeLayout {
	private Context mContext;
	private OnCameraChangeListener changeListener;
	private OnClickListener listener;
	private View take_picture_btn,view_click_left,view_click_right;
	private ImageView album_image;
	/**
	 * The label of the selected pose, set by initElement to the first child of whole_layout and
	 * replaced by changeBodyStatus.
	 */
	private TextView curSelView;
	private ViewPager viewpager;
	private RelativeLayout album_image_layout,operate_layout;
	private RelativeLayout whole_layout;
	private LinearLayout body_status_layout;
	/**
	 * Written by the worker thread in showAlbumImg and read by mHandler after the message that
	 * thread sends.
	 */
	private AlbumImageTools.AlbumEntity entity;

	public NewCameraBottomView(Context context, AttributeSet attrs) { super(context, attrs); }

	/**
	 * Created during construction, so its messages run on the thread that built the view. It shows
	 * the first image of the first album list with rounded corners, or hides the thumbnail when
	 * there is no album data.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (checkImgIsExist()) {
				album_image.setVisibility(View.VISIBLE);
				// checkImgIsExist checks only that the outer list is non-empty, so this line also
				// needs the first inner list to hold at least one path.
				GlideUtils.loadImgByRadius(entity.getAlbumImgPathList().get(0).get(0), 2.5f, album_image);
			} else {
				album_image.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * The view must be a RelativeLayout whose first child is a TextView, and the method returns
	 * unchanged when it has no child. The previous label drops to half opacity and the new one
	 * becomes fully opaque.
	 */
	public void changeBodyStatus(View layout) {
		RelativeLayout ll = (RelativeLayout) layout;
		TextView tv = (TextView) ll.getChildAt(0);
		if(tv == null) return;
		if(curSelView != null) {
			curSelView.setAlpha(0.5F);
		}
		tv.setAlpha(1);
		curSelView = tv;
	}

	/**
	 * Returns false until showAlbumImg has stored album data whose outer list has at least one
	 * entry.
	 */
	public boolean checkImgIsExist() {
		if(entity == null || entity.getAlbumImgPathList().size() == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Compares the selected label's text with four string resources: a_10_2 gives "0", g_21_2
	 * gives "1", g_21_3 gives "2" and g_21_4 gives "3". With no selection or no match it returns
	 * "-1". Because the match is on displayed text, the pose labels must show exactly these
	 * strings.
	 */
	public String getCurModelType() {
		if(curSelView == null) {
			return "-1";
		}
		String types = curSelView.getText().toString();
		if(getContext().getResources().getString(R.string.a_10_2).equals(types)) {
			return "0";
			
		} else if(getContext().getResources().getString(R.string.g_21_2).equals(types)) {
			return "1";
		} else if(getContext().getResources().getString(R.string.g_21_3).equals(types)) {
			return "2";
		} else if(getContext().getResources().getString(R.string.g_21_4).equals(types)) {
			return "3";
		}
		return "-1";
	}

	public View getTake_picture_btn() { return take_picture_btn; }

	public ViewPager getViewpager() { return viewpager; }

	public RelativeLayout getWhole_layout() { return whole_layout; }

	public NewCameraBottomView initElement(OnClickListener listener, OnCameraChangeListener changeListener, Context mContext){
		this.mContext = mContext;
		this.listener = listener;
		this.changeListener = changeListener;
		viewpager = (ViewPager)findViewById(R.id.viewpager);
		viewpager.setPageMargin(40);
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page object is the TextView itself, so identity is enough to match a view
				// to its page.
				if(arg0 == arg1){
					return true;
				}
				return false;
			}

			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView tv = new TextView(mContext);
				// Two fixed pages, with page 0 showing g_1_2 and page 1 showing g_1_1.
				tv.setText(position == 0? R.string.g_1_2 :R.string.g_1_1);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffd208));
				container.addView(tv);
				return tv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

		});
		viewpager.addOnPageChangeListener(new CameraChange());
		viewpager.setPageTransformer(true, new ScaleInTransformer());

		view_click_left = findViewById(R.id.view_click_left);
		// The tap areas start as in onCameraChangeUI status 0, where only the right one forwards
		// clicks.
		view_click_left.setOnClickListener(null);
		view_click_right = findViewById(R.id.view_click_right);
		view_click_right.setOnClickListener(listener);

		take_picture_btn = findViewById(R.id.take_picture_btn);
		take_picture_btn.setOnClickListener(listener);
		album_image = (ImageView)findViewById(R.id.album_image);
		album_image.setOnClickListener(listener);
		album_image_layout = (RelativeLayout)findViewById(R.id.album_image_layout);
		// The album thumbnail stays hidden until onCameraChangeUI leaves status 0.
		album_image_layout.setVisibility(INVISIBLE);
		body_status_layout = (LinearLayout)findViewById(R.id.body_status_layout);
		operate_layout = (RelativeLayout)findViewById(R.id.operate_layout);
		whole_layout = (RelativeLayout)findViewById(R.id.whole_layout);
		whole_layout.setOnClickListener(listener);
		RelativeLayout positive_layout = (RelativeLayout)findViewById(R.id.positive_layout);
		positive_layout.setOnClickListener(listener);
		RelativeLayout profile_layout = (RelativeLayout)findViewById(R.id.profile_layout);
		profile_layout.setOnClickListener(listener);
		RelativeLayout opposite_layout = (RelativeLayout)findViewById(R.id.opposite_layout);
		opposite_layout.setOnClickListener(listener);
		// The whole-body label is the default selection, so getCurModelType returns its code
		// before any pose is tapped.
		curSelView = (TextView)whole_layout.getChildAt(0);
		return this;
	}

	/**
	 * Status 0 shows the pose selector, with a 128dp operate area inside a 178dp bar. Any other
	 * value shows the album thumbnail and sets both heights to the screen height minus 80.5dp
	 * minus the screen width, about 1920 - 241 - 1080 = 599 px on a 1080 x 1920 screen at density
	 * 3. Each state enables the tap area that the other state disables.
	 */
	public void onCameraChangeUI(int status){
		if(status == 0){
			album_image_layout.setVisibility(INVISIBLE);
			body_status_layout.setVisibility(VISIBLE);

			RelativeLayout.LayoutParams LayOutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,CompDeviceInfoUtils.convertOfDip(mContext,128));
			LayOutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			operate_layout.setLayoutParams(LayOutParams);

			RelativeLayout.LayoutParams LayParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,CompDeviceInfoUtils.convertOfDip(mContext,178));
			LayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			setLayoutParams(LayParams);
			view_click_left.setOnClickListener(null);
			view_click_right.setOnClickListener(listener);
		}else{
			album_image_layout.setVisibility(VISIBLE);
			body_status_layout.setVisibility(INVISIBLE);

			int operate_layout_height = BaseApplication.screenHeight - CompDeviceInfoUtils.convertOfDip(mContext,80.5F) - BaseApplication.screenWidth;
			RelativeLayout.LayoutParams LayOutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,operate_layout_height);
			LayOutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			operate_layout.setLayoutParams(LayOutParams);

			RelativeLayout.LayoutParams LayParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,operate_layout_height);
			LayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			setLayoutParams(LayParams);
			view_click_left.setOnClickListener(listener);
			view_click_right.setOnClickListener(null);
		}
	}

	/**
	 * Each call starts a new thread. The empty Message only wakes mHandler and carries no data,
	 * because the result travels through the entity field.
	 */
	public void showAlbumImg(final Context context) {
		new Thread(new Runnable() {
			public void run() {
				AlbumImageTools albumTool = new AlbumImageTools(context);
				entity = albumTool.getAlbumImage();
				mHandler.sendMessage(new Message());
			}
		}).start();
	}

	private class CameraChange implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// The page index is passed on unchanged as the camera change value.
			if(changeListener != null){
				changeListener.onCameraChange(position);
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageScrollStateChanged(int arg0) {}
	}
}
