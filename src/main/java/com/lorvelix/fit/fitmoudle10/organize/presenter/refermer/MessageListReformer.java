package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.MessageModel;

import java.util.ArrayList;

/**
 * hasNextPage is a string "0" or "1", so compare it as text. Refreshing is off by default.
 */
public class MessageListReformer extends BaseReformer{

    public String type;// 0：全部 1：系统通知 2：课程评论 3：点赞提醒 4：留言回复 5：课表提醒
    public String hasNextPage;/** 是否还有更多数据：0否1是*/
    public boolean isArrowedFrash = false;// 是否允许刷新
    public ArrayList<MessageModel> list; //消息列表
}
