// Stand-in for redmadrobot viewbinding-ktx (com.redmadrobot.extensions.viewbinding), which no registry serves: only what the app calls.
package com.redmadrobot.extensions.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/** Binds the view with the binding class's static bind(View). */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> bind(bindingClass: KClass<T>, view: View): T =
    bindingClass.java.getMethod("bind", View::class.java).invoke(null, view) as T

@JvmName("bindClass")
fun <T : ViewBinding> KClass<T>.bind(view: View): T = bind(this, view)

fun <T : ViewBinding> View.bind(bindingClass: KClass<T>): T = bind(bindingClass, this)

inline fun <reified T : ViewBinding> View.bind(): T = bind(T::class, this)

inline fun <reified T : ViewBinding> Fragment.viewBinding(): ViewBindingDelegate<T> =
    ViewBindingDelegate(this, T::class)

/** The holder's binding, made from its item view on first access. */
inline fun <reified T : ViewBinding> RecyclerView.ViewHolder.viewBinding(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { itemView.bind<T>() }
