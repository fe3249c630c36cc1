/*
 * Carries a video topic's details, counts and two comment lists as plain public fields, with every
 * value, counts and calorie included, kept as a string; the field set matches CommentReformer's.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.NewHotCommentModel;

import java.util.ArrayList;

/**
 * @selfDesc: 底层数据
 */
public class CommentData extends BaseData {
    public String tpcId;  //主题Id
    public String tpcTitle;  //主题标题
    public String tpcUrl;    //主题链接地址
    public String videoUrl;  //视频链接地址
    public String imageUrl;  //封面图片地址
    public String calorie;    //消耗的卡路里值
    public String categoryName;    //分类名称
    public String duration;      //视频时长
    public String trainDuration;      //训练时长
    public String difficultyLevel;      //难度等级
    public String isLike;  //是否点赞
    public String likeNum;   //主题点赞数
    public String commentNumber;  //总评论数
    public String shareNumber;  //分享的次数
    public String lastDate;
    public String hasNextPage;   //是否还有下一页
    /**
     * Hot and new comments are kept as separate lists of the same model type.
     */
    public ArrayList<NewHotCommentModel> lstHotComment;
    public ArrayList<NewHotCommentModel> lstNewComment;
    public String olapInfo;

}
