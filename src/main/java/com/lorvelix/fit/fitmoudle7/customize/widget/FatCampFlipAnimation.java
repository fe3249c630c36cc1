/*
 * Chains two 300 ms rotations into one 600 ms flip, and this object listens only to the first, so
 * the back's rotation ends without any callback. The context argument is not kept.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.fit.fitmoudle.Rotate3dAnimation;

/**
 * 减脂营当天完成时的翻转: 正面绕Y轴转到90度后隐藏，listener.finish() 显示背面，背面再从-90度转回
 */
public class FatCampFlipAnimation
  implements Animation.AnimationListener
{
  private View frontView;
  private View backView;
  private AnimationListener listener;

  public interface AnimationListener
  {
    void finish();
  }

  public FatCampFlipAnimation(Context context, View frontView, View backView, AnimationListener listener)
  {
    this.frontView = frontView;
    this.backView = backView;
    this.listener = listener;
  }

  private Rotate3dAnimation rotation(float fromDegrees, float toDegrees)
  {
    // Both faces share the front's size; the back is not laid out before it shows.
    Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees, toDegrees, this.frontView.getWidth() / 2.0F, this.frontView.getHeight() / 2.0F, 0.0F, true);
    rotation.setDuration(300L);
    return rotation;
  }

  public void flipAnimationStart()
  {
    // The 0 to 90 degree turn ends edge-on, the point where the front can vanish unseen.
    Rotate3dAnimation rotation = rotation(0.0F, 90.0F);
    rotation.setAnimationListener(this);
    this.frontView.startAnimation(rotation);
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The front is set GONE before finish() so it no longer shows when the listener reveals the
    // back. A null backView skips the second half and leaves only the hidden front.
    this.frontView.setVisibility(View.GONE);
    this.listener.finish();
    if (this.backView != null)
      this.backView.startAnimation(rotation(-90.0F, 0.0F));
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}
