package ru.rallevel.doska.di

/**
 * Boxes a plain value so Toothpick can bind it under a qualifier name.
 */
class PrimitiveWrapper<T>(val value: T)
