/*
 * Serializable music entry whose fields all stay as strings; flags are compared against string
 * codes such as "1" and "2".
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import java.io.Serializable;

/**
 * 背景音乐；分类列表中只用到分类的字段
 */
public class MusicModel implements Serializable {
    public String musicId;
    public String musicName;
    public String musicUrl;
    public String musicSize;// KB
    public String musicType;// "2"：已下载到本地
    public String vipFlag;// "1"：会员专享
    public String categoryId;
    public String categoryName;
}
