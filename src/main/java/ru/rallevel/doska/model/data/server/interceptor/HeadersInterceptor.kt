/*
 * Gives every request a User-Agent made of a fixed app prefix plus the JVM http.agent property.
 * For request paths that contain /toggles, it also adds a client secret header read from a string
 * resource.
 */
package ru.rallevel.doska.model.data.server.interceptor

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response

import ru.rallevel.doska.R

class HeadersInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // The pattern matches anywhere in the path, so both /api/toggles and /togglesList take the
        // branch that adds the secret header.
        val pattern = "\\/toggles".toRegex()
        val matcher = pattern.find(originalRequest.url.toUrl().path)

        val request = when {
            matcher != null -> {
                originalRequest.newBuilder()
                    .addHeader(
                        "User-Agent",
                        "Doska.Ykt.Ru/4.8.0 " + System.getProperty("http.agent")
                    )
                    .addHeader("X-Sinet-Client-Secret", context.getString(R.string.x_sinet_client_secret))
                    .build()
            }
            else -> {
                originalRequest.newBuilder()
                    .addHeader(
                        "User-Agent",
                        "Doska.Ykt.Ru/4.8.0 " + System.getProperty("http.agent")
                    )
                    .build()
            }
        }

        return chain.proceed(request)
    }
}
