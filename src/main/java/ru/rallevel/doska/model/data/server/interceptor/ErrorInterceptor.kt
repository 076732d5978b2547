/*
 * Reads each response body in full and parses it as JSON. If the top-level object has a code field
 * equal to 401, the user is logged out and the auth screen opens. The check uses the code inside
 * the body, not the HTTP status. Parse and field errors are only logged, and the response
 * continues with a body rebuilt from the text that was read.
 */
package ru.rallevel.doska.model.data.server.interceptor

import android.content.Context
import android.content.Intent

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import ru.rallevel.doska.model.interactor.profile.SettingInteractor
import ru.rallevel.doska.ui.auth.AuthActivity

import timber.log.Timber

class ErrorInterceptor(
    private val context: Context,
    private val settingsInteractor: SettingInteractor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val content = response.body?.string()

        try {
            if (JsonParser.parseString(content) is JsonObject) {
                val jsonRootObject = JsonParser.parseString(content).asJsonObject
                val code = jsonRootObject.get("code")?.asInt
                if (code == 401) {
                    // blockingGet holds this network thread until the logout finishes, so the auth
                    // screen opens only after it.
                    settingsInteractor.logout().blockingGet()
                    context.startActivity(Intent(context, AuthActivity::class.java).apply {
                        // NEW_TASK lets the activity start from a context that may not be an
                        // Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // The body was consumed above, so it is rebuilt from the read content
        return response.newBuilder()
            .body(content?.toResponseBody(response.body?.contentType())).build()
    }
}
