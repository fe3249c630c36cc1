/*
 * Wraps a list of UserOptModel entries, where each entry is an actionId and code pair.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.util.ArrayList;

/**
 * 私教视频分享接口请求json
 */
public class OptJsonListModel {
    public ArrayList<UserOptModel> lstUserOpt;
}
