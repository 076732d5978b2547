// Stand-in for danikula videocache (com.danikula.videocache), which no registry serves: only what the app calls.
package com.danikula.videocache;

import android.content.Context;

/**
 * Hands out the URL a player should open. This stand-in caches nothing: the proxy URL is the
 * original URL, which plays as it is.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Only bounds the cache, which this stand-in does not keep. */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context);
        }
    }
}
