/*
 * Pairs an event name with optional string key-value data.
 */
package ru.rallevel.doska.entity

import java.util.HashMap

/**
 * data defaults to null, so Report("x") carries no map rather than an empty one.
 */
data class Report(
    val event: String,
    val data: HashMap<String, String>? = null
)
