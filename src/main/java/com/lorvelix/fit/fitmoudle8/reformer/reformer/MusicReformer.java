/*
 * Gson target for the music endpoints; category and song lists share MusicModel, and any field
 * missing from the JSON stays null.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;

import java.util.ArrayList;

/**
 * 音乐分类列表，或一个分类（名称、图片）下的音乐
 */
public class MusicReformer extends BaseReformer {
    public String categoryName;
    public String imageURL;
    public ArrayList<MusicModel> lstCategory;
    public ArrayList<MusicModel> lstMusic;
}
