/*
 * Holds one page of products in a category, its name, and hasNextPage, which is a string.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetClassifyProData extends BaseData implements Serializable{
	public String hasNextPage;
	public String proClassName;
	public ArrayList<EntInformationData> lstPro;
}
