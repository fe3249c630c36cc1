/*
 * Describes one row of a medal list with an int type, a title flag, the title text, a single
 * MedalModel and a MedalItemModel that holds up to three.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.model.MedalModel;

public class MedalListModel {
    //勋章类型(2:图标+文字;3:文字)
    public int medalType;
    //是否点亮(判断title高度是否修改为0)
    public boolean title_s_flg;
    //内容
    public String title;
    //勋章一个实体
    public MedalModel medalModel;
    //勋章多个实体
    public MedalItemModel medalItemModel;
}
