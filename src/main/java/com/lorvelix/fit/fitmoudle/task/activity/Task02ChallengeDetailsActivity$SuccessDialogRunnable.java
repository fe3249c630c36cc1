/*
 * As a Runnable, may build a one-time success dialog on the challenge details activity and then
 * posts a medal event. It goes through the activity's static accessors throughout. The dialog's
 * button marks the activity as going to the prize draw and opens TaskWebViewActivity with the
 * challenge's missionId. Its close handler only reports the click to VdsAgent. Any exception,
 * including one from the event post, is caught and logged rather than thrown.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.R.mipmap;
import com.lorvelix.fit.fitmoudle.R.string;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.widget.ReminderDialog;

import org.greenrobot.eventbus.EventBus;

class Task02ChallengeDetailsActivity$SuccessDialogRunnable
  implements Runnable
{
  final Task02ChallengeDetailsActivity activity;

  Task02ChallengeDetailsActivity$SuccessDialogRunnable(Task02ChallengeDetailsActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    try
    {
      // A dialog is built only when successDialog returns null, isShowSuccessDialog returns true and
      // buttonType is exactly "10".
      if ((Task02ChallengeDetailsActivity.successDialog(this.activity) == null) && (Task02ChallengeDetailsActivity.isShowSuccessDialog(this.activity)) && ("10".equals(Task02ChallengeDetailsActivity.challengesReformer(this.activity).entDekaron.buttonType)))
      {
        // The builder chain sets the image, the three texts and both click handlers, and its
        // result is stored through setSuccessDialog.
        Task02ChallengeDetailsActivity.setSuccessDialog(this.activity, new ReminderDialog(this.activity).createDialog()
          .setImageRes(R.mipmap.challenge_success)
          .setButtonText(this.activity.getString(R.string.to_prize_draw))
          .setPopupTitleText(this.activity.getString(R.string.challenges_success_hint))
          .setPopupMainTitleText(this.activity.getString(R.string.challenges_success))
          .setCloseLayoutOnClick(new View.OnClickListener()
          {
            @Instrumented
            public void onClick(View view)
            {
              VdsAgent.onClick(this, view);
            }
          })
          .setButtonLayoutOnClick(new View.OnClickListener()
          {
            @Instrumented
            public void onClick(View view)
            {
              VdsAgent.onClick(this, view);
              Task02ChallengeDetailsActivity activity = Task02ChallengeDetailsActivity$SuccessDialogRunnable.this.activity;
              // Passes true to setIsGoPrizeDraw before TaskWebViewActivity is started.
              Task02ChallengeDetailsActivity.setIsGoPrizeDraw(activity, true);
              Intent intent = new Intent(activity, TaskWebViewActivity.class);
              // missionId is read when the button is clicked, not when the dialog is built, so it
              // comes from whatever reformer the activity holds at that moment.
              intent.putExtra("task.id", Task02ChallengeDetailsActivity.challengesReformer(activity).entDekaron.missionId);
              activity.startActivity(intent);
              AnimationUtil.pageJumpAnim(activity, 0);
            }
          }));
        // The flag is cleared after building, so later runs skip this block until the activity
        // sets the flag to true again.
        Task02ChallengeDetailsActivity.setIsShowSuccessDialog(this.activity, false);
      }
      // Reached on every run that does not throw, whether or not a dialog was built. It posts type
      // "3" with the missionId and the activity.
      EventBus.getDefault().post(new ReceiveMedalEvent("3", Task02ChallengeDetailsActivity.challengesReformer(this.activity).entDekaron.missionId, this.activity));
      return;
    }
    catch (Exception exception)
    {
      // A failure such as a null reformer or entDekaron ends the run here. If it happens before
      // the post, no event is sent.
      LogUtils.e(exception);
    }
  }
}
