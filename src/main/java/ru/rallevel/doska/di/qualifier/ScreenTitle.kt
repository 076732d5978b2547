/*
 * Qualifier annotation, kept at runtime, that separates ScreenTitle-tagged injections from others
 * of the same type.
 */
package ru.rallevel.doska.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class ScreenTitle
