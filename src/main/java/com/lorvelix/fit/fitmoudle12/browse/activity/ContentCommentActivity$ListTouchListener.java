/*
 * Touch handler for the comment list. Returning true consumes the touch, so the list itself does
 * not receive it while the keyboard is being hidden; returning false lets the list handle the
 * touch normally.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.common.utils.StringUtils;

class ContentCommentActivity$ListTouchListener
  implements View.OnTouchListener
{
  final ContentCommentActivity host;

  ContentCommentActivity$ListTouchListener(ContentCommentActivity paramContentCommentActivity)
  {
    this.host = paramContentCommentActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // While the input view reports a keyboard state, the touch only hides the soft input
    if (!StringUtils.isNull(ContentCommentActivity.comment_input_view(this.host).getKeyBoardState()))
    {
      ContentCommentActivity.comment_input_view(this.host).hideSoftInputView();
      return true;
    }
    return false;
  }
}
