/*
 * Carries a list of featured or keyword-searched courses, with hasNextPage held as a String rather
 * than a boolean.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 精选或搜索课程
 */
public class SearchProByKeyData extends BaseData implements Serializable {
    public String hasNextPage;
    public ArrayList<EntInformationData> lstPro;
}
