/*
 * Manages the on-disk video cache in the KANKAN_VIDEO_FILE_NAME directory and one shared, lazily
 * built HttpProxyCacheServer. getProxy builds the proxy on first use and returns the same one
 * until destroy shuts it down and clears it; the next getProxy call then builds a new one. Cache
 * files are named by FitVideoFileNameGenerator, and deleteCacheDownFile uses the same generator to
 * find the partial .download file for one url.
 */
package com.lorvelix.fit.fitmoudle11.video.manager.cachemanager;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;

public class CacheManager
{
  private static HttpProxyCacheServer proxy;

  public static void deleteAllVideoOLCache()
  {
    try
    {
      File[] files = new File(VersionUpdateCheck.KANKAN_VIDEO_FILE_NAME).listFiles();
      // listFiles returns null when the path is not a readable directory, so files.length throws
      // and the catch only logs it.
      int count = files.length;
      int index = 0;
      while (index < count)
      {
        files[index].delete();
        index++;
      }
    }
    catch (Exception exception)
    {
      LogUtils.e(exception);
    }
  }

  public static void deleteCacheDownFile(Context context, String url)
  {
    try
    {
      // The file is deleted only after the write-storage permission is granted; if it is refused,
      // nothing happens.
      CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
      {
        public void result(boolean granted)
        {
          if (granted)
          {
            // partially downloaded cache file of this url
            File file = new File(String.format("%s/%s.download", new Object[] { new File(VersionUpdateCheck.KANKAN_VIDEO_FILE_NAME).getAbsolutePath(), new FitVideoFileNameGenerator().generate(url) }));
            LogUtils.d("CacheManager->deleteCacheDownFile->缓存视频路径", file.getAbsolutePath());
            file.delete();
          }
        }
      }
      , context, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
      return;
    }
    catch (Exception exception)
    {
      LogUtils.e(exception);
    }
  }

  public static void destroy()
  {
    if (proxy != null)
    {
      proxy.shutdown();
      proxy = null;
      System.gc();
    }
  }

  public static HttpProxyCacheServer getProxy()
  {
    if (proxy == null)
    {
      proxy = newProxy();
      return proxy;
    }
    return proxy;
  }

  private static HttpProxyCacheServer newProxy()
  {
    File cacheDirectory = new File(VersionUpdateCheck.KANKAN_VIDEO_FILE_NAME);
    // A plain file at the directory path is deleted first so that mkdir can create the directory.
    if (cacheDirectory.isFile())
      cacheDirectory.delete();
    cacheDirectory.mkdir();
    // The cache size limit is 1073741824 bytes, which is 1 GiB.
    return new HttpProxyCacheServer.Builder(BaseApplication.appliContext).cacheDirectory(cacheDirectory).fileNameGenerator(new FitVideoFileNameGenerator()).maxCacheSize(1073741824L).build();
  }
}
