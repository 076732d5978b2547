/*
 * Creates a new Gson in lenient mode, which tolerates some malformed JSON.
 */
package ru.rallevel.doska.di.provider

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Provider

class GsonProvider @Inject constructor() : Provider<Gson> {

    override fun get(): Gson {
        return GsonBuilder().setLenient().create()
    }

}
