/*
 * Drives one animation tick of a SquareProgressView by updating its shared currentProgress,
 * pushing the value to the view and its listener, and posting the view's update action again while
 * the value stays inside the open range.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar;

import com.lorvelix.fit.common.utils.LogUtils;

class ProgressRunnable implements Runnable
{
    final SquareProgressView progressView;

    ProgressRunnable(SquareProgressView view)
    {
        this.progressView = view;
    }

    // Advances the progress by half a step and reschedules itself until it leaves the (0, 100) range
    public void run()
    {
        this.progressView.currentProgress = 0.5D + this.progressView.currentProgress;
        this.progressView.currentProgress = this.progressView.computeProgress(this.progressView.currentProgress);

        if ((this.progressView.currentProgress > 0.0D) && (this.progressView.currentProgress < 100.0D))
        {
            this.progressView.setProgress(this.progressView.currentProgress);
            LogUtils.d("SquareProgressView->run->progress:", String.valueOf(this.progressView.currentProgress));

            if (this.progressView.getListener() != null)
                this.progressView.getListener().onProgressChange(this.progressView, this.progressView.currentProgress);

            // A tick every duration/200 ms, adding 0.5 each time, spreads 0 to 100 over about the
            // whole duration when computeProgress keeps the value. For example, a duration of
            // 10000 gives a tick every 50 ms.
            this.progressView.postDelayed(this.progressView.getUpdateAction(), this.progressView.getDuration() / 200L);
        }
        else if (100.0D >= this.progressView.currentProgress)
        {
            this.progressView.stop();

            if (this.progressView.getListener() != null)
                this.progressView.getListener().onFinished(progressView);
        }
    }
}
