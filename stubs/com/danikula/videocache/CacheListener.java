// Stand-in for danikula videocache (com.danikula.videocache), which no registry serves: only what the app calls.
package com.danikula.videocache;

import java.io.File;

/** Told how much of a URL's video is in the cache. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
