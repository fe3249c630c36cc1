// Stand-in for AndroidVideoCache's FileNameGenerator (the library is not served): nothing is cached, so it is never
// asked for a cache file's name.
package com.danikula.videocache.file;

public interface FileNameGenerator {
}
