/*
 * Static helpers that keep API response caches as plain files in the app's internal files
 * directory, one file per cache key. Writes run on a new background thread, and only after a
 * successful write do they record through SharePreferenceUtils that the API has cached data. Reads
 * run synchronously and return the file's lines joined together, or an empty string when the file
 * is absent. Deletion targets either every file in that directory or only the files whose names
 * contain given fragments; a separate helper clears an API's cache-status flag in preferences.
 */
package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class FitCacheStoreUtils {

    /**
     * Removes every entry directly in the files directory, not only the cache files. The results
     * of delete are not checked, and any exception is logged rather than rethrown.
     */
    public static void delAllCache(){
        // 删除全部缓存数据
        try {
            File[] files = BaseApplication.appliContext.getFilesDir().listFiles();
            for (File f : files) {
                f.delete();
            }
            LogUtils.d("api缓存清除所有缓存：","清除成功");
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * A null or empty list does nothing. A file is removed when its name contains any of the
     * fragments; for example, ["abc"] deletes "xabcx" but keeps "xyz". Exceptions propagate to the
     * caller.
     */
    public static void delSpecifyApiFile(ArrayList<String> clearStr) throws Exception{
        // 删除指定类型的接口缓存
        if (clearStr != null && clearStr.size() > 0) {
            File[] files = BaseApplication.appliContext.getFilesDir().listFiles();
            for (File f : files) {
                boolean delFlag = false;
                for (String strName : clearStr) {
                    if (f.getName().contains(strName)) {
                        delFlag = true;
                        break;
                    }
                }
                if (delFlag) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Lines are appended without separators, so line breaks in the stored text are lost. After a
     * read error, the text read so far is still returned.
     */
    static String readCacheToJson(String strKey){
        // 读取缓存文件
        BufferedReader br = null;
        StringBuilder strReadJson = new StringBuilder();

        try {
            File file = new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath() + "/",strKey);
            if (!file.exists()) {
                LogUtils.e("api缓存 读取文件","文件不存在");
                return "";
            }else{
                br = new BufferedReader(new FileReader(file));
                String read;
                while ((read = br.readLine()) != null) {
                    strReadJson.append(read);
                }
            }
        }catch (Exception e){
            LogUtils.e(e);
        }finally{
            try {
                if (br != null) {
                    br.close();
                }
            }catch (Exception e){
                LogUtils.e(e);
            }
        }

        LogUtils.e("api缓存 读取文件", "读取成功");
        return strReadJson.toString();
    }

    /**
     * Only the preference flag is cleared; the cache file on disk stays where it is.
     */
    public static void setApiCacheInvalid(String strApiName){
        // 删除指定接口的缓存状态标识
        SharePreferenceUtils mPref = new SharePreferenceUtils();
        mPref.clearAlbumApiCacheStatus(strApiName);
    }

    /**
     * Returns at once, since the write happens on a new thread; a read made right after this call
     * may still see the previous file or no file. The parameters are final so that the anonymous
     * Runnable can capture them.
     */
    static void writerJsonToCache(final String strApiName, final String strKey, final String strJson){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 存档
                BufferedWriter bw = null;
                try {
                    // 第二个参数为是否追加写入，false为覆盖写入
                    bw = new BufferedWriter(new FileWriter(new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath() + "/",strKey), false));
                    bw.write(strJson);
                    bw.flush();
                    // The cache flag is set only after write and flush both succeed, so a failed
                    // write leaves the flag unchanged.
                    LogUtils.e("api缓存","写入成功");
                    // 接口设置为已经进行缓存数据
                    SharePreferenceUtils.putApiIsUseCache(strApiName);
                }catch (Exception e){
                    LogUtils.e(e);
                }finally{
                    try {
                        if (bw != null) {
                            bw.close();
                        }
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                }
            }
        }).start();

    }

}
