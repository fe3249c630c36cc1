/*
 * Binds the rows of a share dialog list. Each row loads its image and gets a square progress view
 * set to five seconds. Only the row at position 0 starts its countdown, and when it finishes it
 * posts a string event on the default EventBus that asks for the next video. Tapping any row stops
 * that countdown and posts a PlayVideoOLEvent with the tapped position. The pause, start and stop
 * methods act only on the remembered first-row progress view, so the hosting dialog can control
 * the countdown.
 */
package com.lorvelix.fit.fitmoudle11.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.event.PlayVideoOLEvent;
import com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar.SquareProgressView;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class VideoOLShareDialogAdapter extends BaseFitAdapter<BrowseEntity>
{
  /**
   * Progress view of the row at position 0. It stays null until that row is bound, and until then
   * the control methods below do nothing.
   */
  private SquareProgressView firstSquareProgressView;

  public VideoOLShareDialogAdapter(Context context, List<BrowseEntity> list, int layoutResId)
  {
    super(context, list, layoutResId);
  }

  @Override
  public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BrowseEntity entity)
  {
    GlideUtils.loadImgByDefault(entity.imageUrl, R.mipmap.img_default, (ImageView)holder.findViewById(R.id.image));
    SquareProgressView squareProgressView = (SquareProgressView)holder.getView(R.id.squareProgressBar);
    // The countdown length is 5000 ms, which is five seconds.
    squareProgressView.setTimeMillis(5000L);
    squareProgressView.setOnProgressChangeListener(new SquareProgressView.OnProgressChangeListener()
    {
      @Override
      public void onFinished(SquareProgressView view)
      {
        EventBus.getDefault().post("SptVideoPlayerOL.event.next.video");
      }

      @Override
      public void onProgressChange(SquareProgressView view, double progress)
      {
      }
    });
    // only the first item counts down to the next video
    if (layoutPosition == 0)
    {
      squareProgressView.start();
      this.firstSquareProgressView = squareProgressView;
    }
    else
    {
      squareProgressView.stop();
    }
    setOnItemClickListener(new OnItemClickListener()
    {
      @Override
      public void onItemClick(View view, int itemViewType, int position)
      {
        VideoOLShareDialogAdapter.this.squareProgressViewStop();
        EventBus.getDefault().post(new PlayVideoOLEvent(position));
      }
    });
  }

  public void squareProgressViewPause()
  {
    if (this.firstSquareProgressView != null)
      this.firstSquareProgressView.pause();
  }

  public void squareProgressViewStart()
  {
    if (this.firstSquareProgressView != null)
      this.firstSquareProgressView.start();
  }

  public void squareProgressViewStop()
  {
    if (this.firstSquareProgressView != null)
      this.firstSquareProgressView.stop();
  }
}
