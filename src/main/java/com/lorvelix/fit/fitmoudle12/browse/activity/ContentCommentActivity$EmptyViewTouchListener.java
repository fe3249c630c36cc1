/*
 * Touch handler for the empty view. If the comment input view reports a keyboard state that
 * StringUtils.isNull does not treat as null, it hides the soft input and consumes the touch by
 * returning true; otherwise it returns false and the view handles the touch normally.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.common.utils.StringUtils;

class ContentCommentActivity$EmptyViewTouchListener
  implements View.OnTouchListener
{
  final ContentCommentActivity host;

  ContentCommentActivity$EmptyViewTouchListener(ContentCommentActivity paramContentCommentActivity)
  {
    this.host = paramContentCommentActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (!StringUtils.isNull(ContentCommentActivity.comment_input_view(this.host).getKeyBoardState()))
    {
      ContentCommentActivity.comment_input_view(this.host).hideSoftInputView();
      return true;
    }
    return false;
  }
}
