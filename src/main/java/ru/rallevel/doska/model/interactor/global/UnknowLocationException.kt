/*
 * An unchecked exception that carries only a message string.
 */
package ru.rallevel.doska.model.interactor.global

class UnknowLocationException(message: String): RuntimeException(message) {
}
