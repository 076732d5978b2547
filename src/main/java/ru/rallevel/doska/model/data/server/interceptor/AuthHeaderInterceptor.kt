/*
 * Adds authentication cookies from AuthHolder to every outgoing request, then passes the request
 * on down the chain. A token alone produces one idCookie header. A session id adds a second Cookie
 * header next to it. A session id without a token leaves the request unchanged.
 */
package ru.rallevel.doska.model.data.server.interceptor

import okhttp3.Interceptor
import okhttp3.Response

import ru.rallevel.doska.model.data.auth.AuthHolder

class AuthHeaderInterceptor(
    private val authData: AuthHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = when {
            // With a session the cookies are only sent together with the token
            authData.sessionId != null -> {
                if (authData.token != null) {
                    request.newBuilder()
                        .addHeader("Cookie", "idCookie=${authData.token!!}")
                        .addHeader("Cookie", authData.sessionId!!)
                        .build()
                } else request
            }
            authData.token != null -> {
                request.newBuilder()
                    .addHeader("Cookie", "idCookie=${authData.token!!}")
                    .build()
            }
            else -> request
        }

        return chain.proceed(newRequest)
    }
}
