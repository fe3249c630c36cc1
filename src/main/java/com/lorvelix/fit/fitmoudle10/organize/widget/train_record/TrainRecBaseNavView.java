/*
 * A RelativeLayout implementing FitInterfaceUtils.UIInitListener whose every callback (click, data
 * success and failure, layout init and refresh) has an empty body. A view extending it can
 * override only the callbacks it needs and inherit no-ops for the rest.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

public class TrainRecBaseNavView extends RelativeLayout
  implements FitInterfaceUtils.UIInitListener
{
  public TrainRecBaseNavView(Context context)
  {
    super(context);
  }

  public TrainRecBaseNavView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  public void fitOnClick(View view)
  {
  }

  public <T> void getDataFail(T data)
  {
  }

  public <T> void getDataSuccess(T data)
  {
  }

  public void initLayout(Bundle bundle)
  {
  }

  public <T> void onRefresh(T data)
  {
  }
}
