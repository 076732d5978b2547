/*
 * Builds the Retrofit service for DoskaApi on each get() call, joining the injected OkHttp client,
 * a Gson converter and an RxJava2 call adapter, with the injected server path as base URL.
 */
package ru.rallevel.doska.di.provider

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.rallevel.doska.di.qualifier.ServerPath
import ru.rallevel.doska.model.data.server.DoskaApi

class ApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    @ServerPath private val serverPath: String
) : Provider<DoskaApi>
{
    override fun get(): DoskaApi
    {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(serverPath)
            .build().create(DoskaApi::class.java)
    }
}
