/*
 * Holds the title and url of one organizations button, mapped by field name.
 */
package ru.rallevel.doska.entity.params

data class OrganizationsButton(val title: String, val url: String)
