package ru.rallevel.doska.di.module

import com.garmevex.android.library.api.GarmevexClient
import okhttp3.OkHttpClient
import ru.rallevel.doska.di.provider.ApiProvider
import ru.rallevel.doska.di.provider.OkHttpClientProvider
import ru.rallevel.doska.di.qualifier.ServerPath
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor
import toothpick.config.Module

/**
 * Bindings of server_scope for one base URL; the scope is reopened with a new module to switch
 * servers.
 */
class ServerModule(serverPath: String) : Module() {
    init {
        bind(String::class.java).withName(ServerPath::class.java).toInstance(serverPath)
        bind(OkHttpClient::class.java).toProvider(OkHttpClientProvider::class.java).providesSingleton()
        bind(DoskaApi::class.java).toProvider(ApiProvider::class.java).providesSingleton()
        // One toggle queue: the hearts send into it and the launch screen drains it.
        bind(FavoritePostsInteractor::class.java).singleton()
        // One push-code stream: the push service sends the code to the sign-in screen listening.
        bind(AuthInteractor::class.java).singleton()
        // Clips are uploaded to the same server, under upload-video of the base URL.
        bind(GarmevexClient::class.java).toInstance(GarmevexClient(serverPath + "upload-video"))
    }
}
