/*
 * Serializable holder for an action list and a training card count, a category id, and
 * background-music choices: id, name, download URL, local files, default and pending backgrounds,
 * and the selected index.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class PhyActReformer extends BaseReformer implements Serializable{

    public ArrayList<PhyActBaseModel> lstStag;
    public int trainActionNum; // 训练卡数

    public String categoryId;
    public String musicId;  //背景音乐id
    public String musicName;  //背景音乐名称
    public String bgmUrl;  //背景音乐下载地址
    /**
     * Holds File objects rather than names or URLs; null until assigned.
     */
    public ArrayList<File> bgMusicList;
    public String defaultBgUrl;//第一次运动默认背景
    public String defaultBgMName;
    public String currentBgUrl;//即将提交的背景
    public String currentBgMShowName;//即将提交的背景昵称
    public int selectBgIndex;//选择背景的下标

}
