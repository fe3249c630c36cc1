/*
 * Click handler that reports the click to the analytics agent and then jumps to a course page for
 * the reformer's tpcId, passing empty strings for the two remaining arguments.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;

class ContentCommentActivity$CourseClickListener
  implements View.OnClickListener
{
  final ContentCommentActivity host;
  final CommentReformer reformer;

  ContentCommentActivity$CourseClickListener(ContentCommentActivity paramContentCommentActivity, CommentReformer paramCommentReformer)
  {
    this.host = paramContentCommentActivity;
    this.reformer = paramCommentReformer;
  }

  @Override
  @Instrumented
  public void onClick(View paramView)
  {
    VdsAgent.onClick(this, paramView);
    // The reformer is read at click time, so the jump uses whatever tpcId it holds then.
    FitJumpImpl.getInstance().taskLimitCourseJump(this.host, this.reformer.tpcId, "", "");
  }
}
