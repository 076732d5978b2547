/*
 * Keeps one Cicerone per container tag, created on first request and reused for every later call
 * with the same tag.
 */
package ru.rallevel.doska.model.system

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

/***
 * Помощник, который сохраняет Cicerone.
 * Storage representing Cicerone for flow navigation
 */
class LocalCiceroneHolder {
    private val containers = HashMap<String, Cicerone<Router>>()

    fun getCicerone(containerTag: String): Cicerone<Router> {
        if (!containers.containsKey(containerTag)) {
            val cicerone = Cicerone.create()
            containers[containerTag] = cicerone
        }
        // This is non-null because the branch above has stored a value for any tag that was
        // missing.
        return containers[containerTag]!!
    }
}
