// Stand-in for redmadrobot viewbinding-ktx (com.redmadrobot.extensions.viewbinding), which no registry serves: only what the app calls.
package com.redmadrobot.extensions.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * The fragment's binding, made from its view on first access and dropped when the view is
 * destroyed; a new view gets a new binding.
 */
class ViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bindingClass: KClass<T>
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.requireView()
        binding?.let { if (it.root === view) return it }
        return bindingClass.bind(view).also {
            binding = it
            fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) binding = null
            })
        }
    }
}
