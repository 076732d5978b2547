package ru.rallevel.doska.model.system.rxbus

import org.osmdroid.util.GeoPoint

/**
 * Обновить точку на карте
 */
class MapGeoPointEvent(val getPoint: GeoPoint)
