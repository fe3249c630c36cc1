/*
 * Records cached videos as CacheDBModel rows keyed by tpcId in XUtilDB, through a lazily created
 * singleton.
 */
package com.lorvelix.fit.videopresenter.manager.cachemanager;

import com.lorvelix.fit.common.model.CacheDBModel;
import com.lorvelix.fit.common.utils.XUtilDB;

import java.util.List;

/**
 * 已缓存的视频记录
 */
public class VideoCacheDBManager {

    private static VideoCacheDBManager instance;

    public static synchronized VideoCacheDBManager getIntance() {
        if (instance == null) {
            instance = new VideoCacheDBManager();
        }
        return instance;
    }

    public void add(CacheDBModel model) {
        // Inserts only when no row has this tpcId yet, so repeated adds keep the first row.
        if (selectCache(model.tpcId) == null) {
            XUtilDB.getInstance().addInfo(model);
        }
    }

    /**
     * 未缓存时返回null
     */
    public CacheDBModel selectCache(String tpcId) {
        List<CacheDBModel> list = XUtilDB.getInstance().selectInfo(XUtilDB.getInstance().getDBSelector(CacheDBModel.class).where("tpcId", "=", tpcId));
        // If several rows share a tpcId, the first one the query returns wins.
        return list.isEmpty() ? null : list.get(0);
    }
}
