/*
 * Injectable class that only holds a scheduler provider and defines no methods.
 */
package ru.rallevel.doska.model.repository.main.options

import javax.inject.Inject
import ru.rallevel.doska.model.system.SchedulersProvider

class OptionsRepository @Inject constructor(
    private val schedulers: SchedulersProvider
)
