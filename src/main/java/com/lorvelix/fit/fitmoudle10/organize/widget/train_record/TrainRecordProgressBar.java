/*
 * Pairs a ProgressBar with a left and a right CustomTextView from the train_rec_progressbar
 * layout, and passes text, progress and max calls straight to those children. It has only the
 * (Context, AttributeSet) constructor, which inflates the layout and looks up the children, so
 * every setter can be used right after construction.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle10.R;

public class TrainRecordProgressBar extends RelativeLayout
{
  private CustomTextView leftTextView;
  private ProgressBar textProgressBar;
  private CustomTextView rightTextView;

  public TrainRecordProgressBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }

  public int getProgress()
  {
    return this.textProgressBar.getProgress();
  }

  public void initView(Context context) {
    // Passing this as the root attaches the layout's children to this RelativeLayout, which is why
    // findViewById on this finds them.
    View.inflate(context, R.layout.train_rec_progressbar, this);
    this.textProgressBar = ((ProgressBar)findViewById(R.id.customprogressBar));
    this.leftTextView = ((CustomTextView)findViewById(R.id.customlefttext));
    this.rightTextView = ((CustomTextView)findViewById(R.id.customrighttext));
    // Determinate mode makes setProgress and setProgressMax draw a filled fraction; for example,
    // max 10 and progress 4 fill 40 percent.
    this.textProgressBar.setIndeterminate(false);
  }

  public void setLeftText(String text)
  {
    this.leftTextView.setText(text);
  }

  public void setProgress(int progress)
  {
    this.textProgressBar.setProgress(progress);
  }

  public void setProgressMax(int max)
  {
    this.textProgressBar.setMax(max);
  }

  public void setRightText(String text)
  {
    this.rightTextView.setText(text);
  }
}
