package com.lorvelix.fit.fitmoudle11.video.manager.cachemanager;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class FitVideoFileNameGenerator
  implements FileNameGenerator
{
  private static final int MAX_EXTENSION_LENGTH = 4;

  // extension after the last dot of the last path segment, if it is short enough
  private String getExtension(String url)
  {
    int dotIndex = url.lastIndexOf('.');
    int slashIndex = url.lastIndexOf('/');
    // The dot must fall in the last path segment with at most 4 characters after it. Example:
    // "a/b.mp4" has its dot at 3, and 3+2+4=9 > 7, so the result is "mp4".
    if ((dotIndex != -1) && (dotIndex > slashIndex) && (dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()))
      return url.substring(dotIndex + 1, url.length());
    return "";
  }

  // last path segment without extension, or the MD5 of the url if there is none
  private String getVideoName(String url)
  {
    int slashIndex = url.lastIndexOf("/");
    int extensionIndex = url.lastIndexOf(getExtension(url));
    if ((slashIndex != -1) && (slashIndex < extensionIndex - 1))
      return url.substring(slashIndex + 1, extensionIndex - 1);
    // Falls back to MD5 when the url has no slash or no name before the extension.
    return ProxyCacheUtils.computeMD5(url);
  }

  public String generate(String url)
  {
    String extension = getExtension(url);
    String videoName = getVideoName(url);
    if (TextUtils.isEmpty(extension))
      return videoName;
    return videoName + "." + extension;
  }
}
