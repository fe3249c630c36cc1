/*
 * Shows a medal section: a header with a medal count above a three-column grid, filled from a list
 * of MedalModel through TrainRecordMedalGridAdapter. Each constructor inflates the layout once and
 * adds it as the only child, so the fields are set before either initView overload runs. The
 * type-based initView hides the header and passes the caller's type on to the adapter. The
 * count-based one shows the header with the count, makes the whole view open
 * Mine02FragmentMedalActivity on click, and passes type 3 to the adapter.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.adapter.TrainRecordMedalGridAdapter;

import java.util.ArrayList;

public class TrainRecordMedalView extends LinearLayout
{
  private Context mContext;
  private View view;
  private TextView trainRecMedalNum;
  private RelativeLayout trainRecMedalBeforeContent;
  private TrainRecordAtMostGridView gridView;

  public TrainRecordMedalView(Context context)
  {
    super(context);
    this.mContext = context;
    addView(onCreateView());
  }

  public TrainRecordMedalView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
    addView(onCreateView());
  }

  public TrainRecordMedalView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.mContext = context;
    addView(onCreateView());
  }

  private View onCreateView() {
    // Inflated with a null parent, so the root's XML layout params are dropped; the match-width,
    // wrap-height params set below take their place when the view is added.
    this.view = LayoutInflater.from(this.mContext).inflate(R.layout.train_rec_medal_view, null);
    this.trainRecMedalNum = ((TextView)this.view.findViewById(R.id.train_rec_medal_num));
    this.trainRecMedalBeforeContent = ((RelativeLayout)this.view.findViewById(R.id.train_rec_medal_beforeContent));
    this.gridView = ((TrainRecordAtMostGridView)this.view.findViewById(R.id.train_rec_medal_gridView));
    // The count text uses a font loaded from the application's assets each time one of these views
    // is created.
    this.trainRecMedalNum.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
    // Three columns with no spacing, and a transparent selector so tapped cells show no highlight.
    this.gridView.setNumColumns(3);
    this.gridView.setGravity(17);
    this.gridView.setSelector(new ColorDrawable(0));
    this.gridView.setVerticalSpacing(0);
    this.gridView.setHorizontalSpacing(0);
    this.view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
    return this.view;
  }

  /**
   * For type 0, 1 or 2 the header is hidden; any other value leaves its current visibility as it
   * is, and the adapter always receives the type unchanged.
   */
  public void initView(int type, ArrayList<MedalModel> medalList) {
    switch (type)
    {
    case 0:
      this.trainRecMedalBeforeContent.setVisibility(View.GONE);
      break;
    case 1:
      this.trainRecMedalBeforeContent.setVisibility(View.GONE);
      break;
    case 2:
      this.trainRecMedalBeforeContent.setVisibility(View.GONE);
    }

    this.gridView.setAdapter(new TrainRecordMedalGridAdapter(this.mContext, medalList, type));
  }

  /**
   * Each call replaces the click listener. mContext must be an Activity, because the click handler
   * casts it to run the page transition.
   */
  public void initView(ArrayList<MedalModel> medalList, int medalCount)
  {
    this.trainRecMedalBeforeContent.setVisibility(View.VISIBLE);
    this.trainRecMedalNum.setText(String.valueOf(medalCount));
    this.view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @Instrumented
      public void onClick(View v)
      {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(TrainRecordMedalView.this.mContext, Mine02FragmentMedalActivity.class);
        TrainRecordMedalView.this.mContext.startActivity(intent);
        AnimationUtil.pageJumpAnim((Activity)TrainRecordMedalView.this.mContext, 0);
      }
    });
    // Here the adapter is always given type 3, unlike the other overload, which forwards the
    // caller's type.
    this.gridView.setAdapter(new TrainRecordMedalGridAdapter(this.mContext, medalList, 3));
  }
}
