/*
 * Stores like flags in one private SharedPreferences file. Article keys are article. plus the id
 * and video keys are video. plus the id, so the two kinds never collide. apply writes to disk
 * asynchronously.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存文章、视频的点赞状态
 */
public class BrowseLikeStatusAlbumSaveTools {
    private final SharedPreferences sp;

    public BrowseLikeStatusAlbumSaveTools(Context context) {
        this.sp = context.getSharedPreferences("table.browse.like.status", Context.MODE_PRIVATE);
    }

    public void putArticleLikeFlg(String articleId, String likeFlg) {
        sp.edit().putString("article." + articleId, likeFlg).apply();
    }

    public void putVideoLikeFlg(String videoId, String likeFlg) {
        sp.edit().putString("video." + videoId, likeFlg).apply();
    }
}
