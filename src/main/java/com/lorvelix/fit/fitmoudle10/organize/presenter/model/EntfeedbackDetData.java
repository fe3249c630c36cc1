/*
 * Pairs a feedback text, its type and its image list with the reply text and the reply images, all
 * in one BaseData subtype.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class EntfeedbackDetData extends BaseData {
    public String feedbackWord;
    public String feedType;
    public ArrayList<String> lstFeedbackImg;
    public ArrayList<String> lstReplyImg;
    public String replyWord;
}
