/*
 * Holds either a comment count alone or a tpcId with a like flag and like count; each constructor
 * sets only its own fields and leaves the rest null.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

public class BrowseEventEntity
{
  public String isLike;
  public String strCommentNum;
  public String strLikeNum;
  public String tpcId;

  public BrowseEventEntity(String strCommentNum)
  {
    this.strCommentNum = strCommentNum;
  }

  public BrowseEventEntity(String tpcId, String isLike, String strLikeNum)
  {
    this.tpcId = tpcId;
    this.isLike = isLike;
    this.strLikeNum = strLikeNum;
  }
}
