/*
 * Marker event with no payload; listeners match on its class alone.
 */
package ru.rallevel.doska.model.system.rxbus

class AddOrUpPostEvent
