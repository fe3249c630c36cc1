/*
 * Built by the activity's topic header when tpc.type is "0". A tap passes the click to VdsAgent,
 * starts the details page with three extras, then plays page animation 0, the one used when
 * opening a page.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

/**
 * Click listener that opens BrowseArticleDetailsActivity for the captured entity's tpcUrl and
 * tpcId
 */
class ContentCommentActivity$ArticleClickListener
  implements View.OnClickListener
{
  final ContentCommentActivity host;
  final BrowseEntity entity;

  ContentCommentActivity$ArticleClickListener(ContentCommentActivity paramContentCommentActivity, BrowseEntity paramBrowseEntity)
  {
    this.host = paramContentCommentActivity;
    this.entity = paramBrowseEntity;
  }

  @Override
  @Instrumented
  public void onClick(View paramView)
  {
    // Reports the click before any navigation, so it is counted even if the jump fails.
    VdsAgent.onClick(this, paramView);
    Intent localIntent = new Intent(this.host, BrowseArticleDetailsActivity.class);
    localIntent.putExtra("article.url", this.entity.tpcUrl);
    // "webPage.tag" is always "0" from this entry point
    localIntent.putExtra("webPage.tag", "0");
    localIntent.putExtra("article.id", this.entity.tpcId);
    this.host.startActivity(localIntent);
    // Run after startActivity; the activity uses 1 for the same animation when it closes.
    AnimationUtil.pageJumpAnim(this.host, 0);
  }
}
