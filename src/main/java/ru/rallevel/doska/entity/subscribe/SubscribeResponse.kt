package ru.rallevel.doska.entity.subscribe

import com.google.gson.annotations.SerializedName

/**
 * Body of a successful subscribe; the app keeps its token.
 */
class SubscribeResponse(@SerializedName("token") val token: String)
