package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/**
 * 营养食谱分享串数据
 */
public class LstUrlModel implements Serializable {
    public String linkUrl ; //分享链接,char255，必填
    /**
     * Width comes before the X and height after it: 300X250 is 300 wide and 250 high.
     */
    public String linkSize ; //链接尺寸 宽＊高  如：300X250,char16，必填
}
