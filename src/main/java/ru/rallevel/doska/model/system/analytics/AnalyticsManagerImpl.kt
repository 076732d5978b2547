/*
 * Forwards each reportEvent overload unchanged to the matching static YandexMetrica call, passing
 * the params map as given, including null.
 */
package ru.rallevel.doska.model.system.analytics

import android.content.Context
import com.yandex.metrica.YandexMetrica

class AnalyticsManagerImpl(private val context: Context) : AnalyticsManager {
    override fun reportEvent(eventName: String, params: Map<String, Any?>?) {
        YandexMetrica.reportEvent(eventName, params)
    }

    override fun reportEvent(eventName: String) {
        YandexMetrica.reportEvent(eventName)
    }
}
