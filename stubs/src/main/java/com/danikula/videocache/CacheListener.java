// Stand-in for AndroidVideoCache's CacheListener (the library is not served): nothing is cached, so it is never called.
package com.danikula.videocache;

public interface CacheListener {
}
