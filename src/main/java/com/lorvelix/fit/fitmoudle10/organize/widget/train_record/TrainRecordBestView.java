/*
 * Displays three date/value pairs read from a TrainDataEntity: longest training, longest
 * continuous run and the weekly longest. Each constructor inflates train_rec_best_view, caches its
 * views and adds it as the only child. initView then copies the entity fields, choosing visibility
 * by mode and by whether a continuous value exists.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

public class TrainRecordBestView extends LinearLayout
{
  private Context mContext;
  private TextView trainRecBestContinTrainTimeDate;
  private TextView trainRecBestContinTrainTimeValue;
  private LinearLayout trainRecBestContinTrainTimeValueContent;
  private TextView trainRecBestNocontinTrainTime;
  private TextView trainRecBestTrainTimeDate;
  private TextView trainRecBestTrainTimeValue;
  private LinearLayout trainRecBestWeekTrainTimeContent;
  private TextView trainRecBestWeekTrainTimeDate;
  private TextView trainRecBestWeekTrainTimeValue;

  public TrainRecordBestView(Context context)
  {
    super(context);
    this.mContext = context;
    addView(onCreateView());
  }

  public TrainRecordBestView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    this.mContext = context;
    addView(onCreateView());
  }

  public TrainRecordBestView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
    this.mContext = context;
    addView(onCreateView());
  }

  /**
   * Inflated with no parent, so the root gets no layout params from the XML; they are set
   * explicitly to MATCH_PARENT width and WRAP_CONTENT height before returning.
   */
  private View onCreateView()
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.train_rec_best_view, null);
    this.trainRecBestTrainTimeDate = ((TextView)view.findViewById(R.id.train_rec_best_trainTime_date));
    this.trainRecBestTrainTimeValue = ((TextView)view.findViewById(R.id.train_rec_best_trainTime_value));
    this.trainRecBestContinTrainTimeDate = ((TextView)view.findViewById(R.id.train_rec_best_continTrainTime_date));
    this.trainRecBestContinTrainTimeValue = ((TextView)view.findViewById(R.id.train_rec_best_continTrainTime_value));
    this.trainRecBestNocontinTrainTime = ((TextView)view.findViewById(R.id.train_rec_best_NocontinTrainTime));
    this.trainRecBestContinTrainTimeValueContent = ((LinearLayout)view.findViewById(R.id.train_rec_best_continTrainTime_value_Content));
    this.trainRecBestWeekTrainTimeDate = ((TextView)view.findViewById(R.id.train_rec_best_weekTrainTime_date));
    this.trainRecBestWeekTrainTimeValue = ((TextView)view.findViewById(R.id.train_rec_best_weekTrainTime_value));
    this.trainRecBestWeekTrainTimeContent = ((LinearLayout)view.findViewById(R.id.train_rec_best_weekTrainTime_content));
    // Loads the impact.ttf asset through BaseApplication.appliContext rather than mContext, once
    // per value field, so each instance creates three Typeface objects.
    this.trainRecBestTrainTimeValue.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
    this.trainRecBestContinTrainTimeValue.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
    this.trainRecBestWeekTrainTimeValue.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
    view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
    return view;
  }

  /**
   * type changes only the weekly block: 3 shows it, 0 to 2 hide it with GONE, and any other value
   * leaves its current visibility. entity must be non-null because its fields are read directly.
   */
  public void initView(int type, TrainRecordAllEntity.TrainDataEntity entity)
  {
    switch (type)
    {
    case 0:
      this.trainRecBestWeekTrainTimeContent.setVisibility(View.GONE);
      break;
    case 1:
      this.trainRecBestWeekTrainTimeContent.setVisibility(View.GONE);
      break;
    case 2:
      this.trainRecBestWeekTrainTimeContent.setVisibility(View.GONE);
      break;
    case 3:
      this.trainRecBestWeekTrainTimeContent.setVisibility(View.VISIBLE);
      break;
    default:
      break;
    }
    // The longest-training pair is written on every call without any absence check.
    this.trainRecBestTrainTimeDate.setText(entity.longestTrainDate);
    this.trainRecBestTrainTimeValue.setText(entity.longestTrainData);
    // When a continuous value exists, its date and value are shown and the placeholder text is
    // hidden; otherwise the two swap. INVISIBLE rather than GONE keeps each slot's space, so the
    // row does not shift between the two states.
    if (!StringUtils.isNull(entity.longestContinuousData))
    {
      this.trainRecBestContinTrainTimeDate.setText(entity.longestContinuousDate);
      this.trainRecBestContinTrainTimeValue.setText(entity.longestContinuousData);
      this.trainRecBestContinTrainTimeDate.setVisibility(View.VISIBLE);
      this.trainRecBestContinTrainTimeValueContent.setVisibility(View.VISIBLE);
      this.trainRecBestNocontinTrainTime.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.trainRecBestContinTrainTimeDate.setVisibility(View.INVISIBLE);
      this.trainRecBestContinTrainTimeValueContent.setVisibility(View.INVISIBLE);
      this.trainRecBestNocontinTrainTime.setVisibility(View.VISIBLE);
    }
    // Filled on every call, even while the weekly block is GONE.
    this.trainRecBestWeekTrainTimeDate.setText(entity.weekLongestTrainDate);
    this.trainRecBestWeekTrainTimeValue.setText(entity.weekLongestTrainData);
  }
}
