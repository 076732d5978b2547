/*
 * Holds one sort option with a code, a name and a chosen flag that defaults to false.
 */
package ru.rallevel.doska.entity

data class Sorted(var code: Int, var name: String, var chosen: Boolean = false)
