/*
 * Abstracts event reporting: an event name on its own, or with an optional, nullable map of
 * parameters.
 */
package ru.rallevel.doska.model.system.analytics

interface AnalyticsManager {
    fun reportEvent(eventName: String, params: Map<String, Any?>?)
    fun reportEvent(eventName: String)
}
