// Stand-in for AndroidVideoCache's FileNameGenerator (the library is not served): names a video's cache file.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
