/*
 * An exception raised when the server reports an error result.
 */
package ru.rallevel.doska.model.data.server

class ServerError(val msg: String) : RuntimeException(msg)
