/*
 * Turns a message-list response into a MessageListReformer, copying each server MessageData into a
 * MessageModel. The String overload parses the JSON with the shared Gson factory and passes the
 * result to the BaseData overload, so both entry points share one conversion path. While copying,
 * it keeps the highest message id seen for the current user in preferences. The list type given to
 * the constructor is stamped onto every result.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MessageListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.MessageListReformer;

import java.util.ArrayList;

public class MessageReformerImpl implements ReformerInterface {

    /**
     * Passed through unchanged to the result's type field, so callers can tell which message list
     * a result belongs to.
     */
    String type;
    public MessageReformerImpl(String type) {
        this.type = type;
    }

    @Override
    public String getURL(EnumConstant.FitUrl mUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String tag, BaseData result, boolean haveKey) {
        MessageListReformer rfm = new MessageListReformer();
        rfm.list = new ArrayList<>();
        // The cast requires a MessageListModel, and listMsgItem must be non-null because the loop
        // below iterates it directly.
        MessageListModel model = (MessageListModel)result;

        ArrayList<ResponseModel.MessageData> listMsgItem = model.listMsgItem;
        for (ResponseModel.MessageData data : listMsgItem) {
            MessageModel messageModel = new MessageModel();

            messageModel.title = data.title;//消息标题
            messageModel.comment = data.comment;//消息内容
            messageModel.imgUrl = data.imgUrl;//图片url
            messageModel.time = data.time;//添加时间
            messageModel.msgId = data.msgId;//消息Id
            messageModel.msgType = data.msgType;//消息类型
            messageModel.planId = data.planId;//课表Id
            messageModel.linkUrl = data.linkUrl;//h5跳转地址
            messageModel.olapInfo = data.olapInfo;
            messageModel.isNewTag = data.isNewTag;//是新消息
            messageModel.curriculumName = data.curriculumName;//课表名称
            messageModel.isUserDefault = data.isUserDefault;//是否是默认课表
            // 记录当前用户已收到的最大消息Id
            String messageI = PreferencesTools.getValueToKey("messagetable", "messagetikey" + BaseApplication.userModel.userId);
            // A missing stored value counts as 0. The value is re-read on every item, so the
            // maximum holds whatever the page order. Example: stored "12", items "15" then "9": 15
            // > 12 saves "15", then 9 > 15 fails and "15" stays.
            int messageID = StringUtils.isNull(messageI)?0: StringUtils.string2Int(messageI);
            if (StringUtils.string2Int(messageModel.msgId) > messageID){
                PreferencesTools.saveValueToTable("messagetable","messagetikey"+ BaseApplication.userModel.userId,messageModel.msgId);
            }
            rfm.list.add(messageModel);
        }

        // True only when this page held at least one message.
        rfm.isArrowedFrash = listMsgItem.size() >0 ;
        rfm.hasNextPage = model.hasNextPage;
        rfm.type = type;

        return rfm;
    }
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String tag, String result, boolean haveKey) {
        return dataToReformer(tag, FitGsonFactory.create().fromJson(result, MessageListModel.class), haveKey);
    }
}
