/*
 * Holds one recommended course package: its type name, the package name, the courses under it, and
 * hasNextPage stored as a String.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 定制模式推荐课程详情
 */
public class RecommendListData extends BaseData implements Serializable {
    public String proClassName;               //取值存的课程包类型名字
    public String recName;                    //取值对应的课程包名字
    public String hasNextPage;
    public ArrayList<EntInformationData> lstPro;  //所属课程包下课程
}
