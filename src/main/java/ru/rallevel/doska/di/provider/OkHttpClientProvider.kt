/*
 * Builds an OkHttp client with 60-second read, connect and write timeouts and a chain of
 * interceptors for auth, errors, encoding, headers and cookies. The nested cookie interceptor
 * takes JSESSIONID from Set-Cookie headers and stores it in the same AuthHolder that
 * AuthHeaderInterceptor receives.
 */
package ru.rallevel.doska.di.provider

import android.content.Context
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.interceptor.AuthHeaderInterceptor
import ru.rallevel.doska.model.data.server.interceptor.EncodedInterceptor
import ru.rallevel.doska.model.data.server.interceptor.ErrorInterceptor
import ru.rallevel.doska.model.data.server.interceptor.HeadersInterceptor
import ru.rallevel.doska.model.interactor.profile.SettingInteractor

class OkHttpClientProvider @Inject constructor(
    private val context: Context,
    private val authData: AuthHolder,
    private val settingInteractor: SettingInteractor
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient =
            OkHttpClient.Builder().run {

                readTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)

                // As a network interceptor, this runs after all the application interceptors
                // below, closest to the request actually sent.
                addNetworkInterceptor(AuthHeaderInterceptor(authData))
                // Application interceptors run in the order they are added, so ErrorInterceptor
                // sees the response last, after the cookie interceptor has handled it.
                addInterceptor(ErrorInterceptor(context, settingInteractor))
                addInterceptor(EncodedInterceptor())
                addInterceptor(HeadersInterceptor(context))
                addInterceptor(ReceivedCookiesInterceptor(authData))

                build()

            }

    class ReceivedCookiesInterceptor(private val authData: AuthHolder) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {


            val request : Request = chain.request()
            val response = chain.proceed(request)

            // If the response has no Set-Cookie headers, the stored session is left unchanged.
            if (!response.headers("Set-Cookie").isNullOrEmpty()) {

                // Takes the first cookie that contains JSESSIONID and keeps only the part before
                // its first semicolon, so "JSESSIONID=abc; Path=/" becomes "JSESSIONID=abc".
                val cookie = response.headers("Set-Cookie").find { it.contains("JSESSIONID") }?.
                split(";")?.get(0)

                // A DELETE request to an "app" path clears the stored session
                if (response.request.url.pathSegments.joinToString("/").contains("app") &&
                    request.method == "DELETE") {

                    // This branch applies even when a new JSESSIONID arrives, but only if the
                    // response carries some Set-Cookie header.
                    authData.sessionId = null

                } else if (cookie != null) {
                    authData.sessionId = cookie
                }

            }

            return response
        }
    }
}
