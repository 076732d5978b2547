package ru.rallevel.doska.model.system.rxbus

import org.osmdroid.util.GeoPoint

/**
 *  Выбрали юзверь точку на карте и нажал кнопку выбрать
 */
class MapAddressEvent(val address: String?, val geoPoint: GeoPoint)
