/*
 * Holds one feedback entry: the user's text and images, the reply text and images, and a feedType
 * code; every field is public and null until set.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;

import java.util.ArrayList;

public class GetFeedBackInfoReformer extends BaseReformer{

    public String replyWord;/*回复文字*/
    public String feedbackWord;/*反馈文字*/
    public String feedType;/*1手机硬件问题(纯文字，无回复)，
                             2APP使用问题(有文字和图片，有回复),
                             3视频文字问题(有文字和图片，有回复)*/
    public ArrayList<String> lstReplyImg;/*回复的图片*/
    public ArrayList<String> lstFeedbackImg;/*意见反馈图片*/
}
