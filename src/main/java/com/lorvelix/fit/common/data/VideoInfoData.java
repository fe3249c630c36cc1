/*
 * Unlike the other data holders, this class does not extend BaseData, so methods typed to BaseData
 * won't take it.
 */
package com.lorvelix.fit.common.data;

import java.io.Serializable;

/**
 * 背景音乐信息
 */
public class VideoInfoData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String musicId;
    public String musicName;
    public String categoryId;
    public String linkUrl;
}
