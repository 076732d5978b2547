/*
 * Carries add and delete lists of Int IDs and prints them compactly.
 */
package ru.rallevel.doska.entity

data class FavoriteSyncRequest(
    val add: List<Int>,
    val delete: List<Int>
) {
    // Компактный вид без пробелов: {add:[1,2],delete:[3]}
    override fun toString(): String {
        return "{add:" + convertListToStrng(add) + ",delete:" + convertListToStrng(delete) + "}"
    }

    private fun convertListToStrng(list: List<Int>): String {
        // List.toString gives "[1, 2]"; removing spaces yields "[1,2]", and an empty list stays
        // "[]".
        return list.toString().replace(" ", "")
    }
}
