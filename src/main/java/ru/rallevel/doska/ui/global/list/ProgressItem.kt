/*
 * Marker object that a list holds to request the progress row.
 */
package ru.rallevel.doska.ui.global.list

class ProgressItem
