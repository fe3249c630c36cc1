/*
 * Serializable holder of five strings with no logic. ResponseModel.ArticleData declares the same
 * field names.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class ArticleModel implements Serializable
{
    public String imageUrl;
    public String tpcUrl;
    public String tpcTitle;
    public String tpcDescribe;
    public String olapInfo;
}
