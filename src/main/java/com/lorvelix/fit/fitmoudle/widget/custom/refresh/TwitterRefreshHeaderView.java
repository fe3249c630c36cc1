/*
 * A pull-to-refresh header built around a Lottie view. During the pull, setRefreshIcon chooses one
 * of fifteen drop frames and raises the icon according to how far its container has moved from its
 * resting position. onRefresh swaps in a looping JSON animation, and complete cancels it. The
 * views and the resting position are captured in onFinishInflate, so the header must be inflated
 * from a layout that holds both refresh ids.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.uicommon.R;

public class TwitterRefreshHeaderView extends SwipeRefreshHeaderLayout {
	private LottieAnimationView refresh_icon;
	private RelativeLayout refresh_icon_layout;
	/**
	 * The drop frames in pull order; setRefreshIcon indexes this array by the pull fraction.
	 */
	private int[] dropImgList;
	/**
	 * The resting window position of refresh_icon_layout. Element 1, the y coordinate, is the
	 * baseline for measuring the pull distance.
	 */
	private int[] rlocation=new int[2];
	
	public TwitterRefreshHeaderView(final Context context) {
		this(context, null);
	}
	
	public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        dropImgList = new int[]{R.mipmap.pull_down01,R.mipmap.pull_down02,R.mipmap.pull_down03,R.mipmap.pull_down04,
		R.mipmap.pull_down05,R.mipmap.pull_down06,R.mipmap.pull_down07,R.mipmap.pull_down08,R.mipmap.pull_down09,
		R.mipmap.pull_down10,R.mipmap.pull_down11,R.mipmap.pull_down12,R.mipmap.pull_down13,R.mipmap.pull_down14,
		R.mipmap.pull_down15};
	}
    
	@Override
	public void onPrepare() {
		Log.d("TwitterRefreshHeader","onPrepare()");
	}
	
	@Override
	public void onSwipe(int y, boolean isComplete) {
	}
	
	@Override
	public void onRefresh() {
		// refresh_icon is assigned only in onFinishInflate, so this guard skips the animation for
		// a header built without inflation.
		if(refresh_icon!=null){
			refresh_icon.setAnimation("grey.json");
			refresh_icon.loop(true);
			refresh_icon.playAnimation();
		}
	}
	
	@Override
	public void complete() {
		if(refresh_icon!=null){
			refresh_icon.cancelAnimation();
		}
	}
	
	@Override
	public void onRelease() {
		Log.d("TwitterRefreshHeader","onRelease()");
	}
	
	@Override
	public void onReset() {
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		refresh_icon= (LottieAnimationView)findViewById(R.id.refresh_icon);
		refresh_icon_layout = (RelativeLayout)findViewById(R.id.refresh_icon_layout);
		// Posting delays the position read until after layout, when the container has been placed
		// in the window.
		refresh_icon_layout.post(new Runnable() {
			@Override
			public void run() {
				refresh_icon_layout.getLocationInWindow(rlocation);
			}
		});
	}
	
	/**
	 * 设置刷新动画滑动的变化
	 */
	public void setRefreshIcon(){
		// While the looping refresh animation plays, no pull frame is applied, so the frames
		// cannot overwrite it.
		if(!refresh_icon.isAnimating()) {
			int[] location=new int[2];
			refresh_icon_layout.getLocationInWindow(location);
			int height=refresh_icon_layout.getHeight();
			// The pull distance is the container's current y minus its resting y. A distance of
			// one container height or more shows the last frame, and a distance below a tenth of
			// the height changes nothing.
			if (location[1]-rlocation[1]>=height) {
				refresh_icon.setImageResource(R.mipmap.pull_down15);
			} else if (location[1]-rlocation[1]>=height/10) {
				// Maps the span from a tenth of the height to the full height onto 0 to 1. For
				// example, a height of 100 px and a distance of 55 give (55-10)/90 = 0.5. That
				// sets a bottom margin of half the 15 dp maximum and a frame index of 15*0.5
				// truncated to 7, which is pull_down08. Because the distance stays below the
				// height, the index stays within 0 to 14.
				float percent=(float)((location[1]-rlocation[1]-0.1*height)/(0.9*height));
				int maxHeight=CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext,15);
				int size=CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext,30);
				RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(size, size);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.bottomMargin = (int) (percent*maxHeight);
				refresh_icon.setLayoutParams(layoutParams);
				int index = Math.round((int)(dropImgList.length *percent));
				refresh_icon.setImageResource(dropImgList[index]);
			}
		}
	}
}
