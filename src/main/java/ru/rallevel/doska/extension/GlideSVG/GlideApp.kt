package ru.rallevel.doska.extension.GlideSVG

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Written in place of the GlideApp that Glide's annotation processor would generate: Glide.with,
 * with SvgModule registered once on the Glide instance in use.
 */
object GlideApp {

    private var registeredGlide: Glide? = null

    fun with(context: Context): RequestManager {
        val glide = Glide.get(context)
        if (glide !== registeredGlide) {
            SvgModule().registerComponents(context, glide, glide.registry)
            registeredGlide = glide
        }
        return Glide.with(context)
    }
}
