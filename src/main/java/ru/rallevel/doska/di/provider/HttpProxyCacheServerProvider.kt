/*
 * Builds a video caching proxy server for the injected context, keeping at most five cached files.
 */
package ru.rallevel.doska.di.provider

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import javax.inject.Inject
import javax.inject.Provider

class HttpProxyCacheServerProvider @Inject constructor(
    private val context: Context
) : Provider<HttpProxyCacheServer> {

    override fun get(): HttpProxyCacheServer {

        return HttpProxyCacheServer.Builder(context)
            .maxCacheFilesCount(5)
            .build()
    }

}
