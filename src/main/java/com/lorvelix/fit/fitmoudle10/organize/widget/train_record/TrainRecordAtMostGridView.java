/*
 * A GridView that, when its layout height is wrap_content, measures itself tall enough to show
 * every row instead of scrolling.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class TrainRecordAtMostGridView extends GridView
{
  public TrainRecordAtMostGridView(Context context)
  {
    super(context);
  }

  public TrainRecordAtMostGridView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  public TrainRecordAtMostGridView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
  }

  /**
   * -2 is LayoutParams.WRAP_CONTENT, -2147483648 is MeasureSpec.AT_MOST, and 1073741823 is the
   * largest size a spec can carry in 30 bits, so the height limit is effectively unbounded. Fixed
   * and match_parent heights pass through unchanged.
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // wrap_content: let the grid grow to show all rows
    if (getLayoutParams().height == -2)
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1073741823, -2147483648);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
