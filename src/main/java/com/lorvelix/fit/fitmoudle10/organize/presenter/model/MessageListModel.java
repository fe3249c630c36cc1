/*
 * Holds one page of ResponseModel.MessageData items; hasNextPage is a string rather than a
 * boolean, so callers must compare its text.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

/**
 * 消息列表Model
 */
public class MessageListModel extends BaseData {
    public String hasNextPage;
    public ArrayList<ResponseModel.MessageData> listMsgItem;
}
