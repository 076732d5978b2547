package ru.rallevel.doska.ui.global.views

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The base adapter destroys off-screen fragments, so this map holds only pages that are currently
 * instantiated.
 */
abstract class SmartFragmentStatePagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    // Sparse array to keep registered fragments in memory
    private val registeredFragments = SparseArray<Fragment>()

    // Register the fragment when the item is instantiated
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment =
            super.instantiateItem(container, position) as Fragment

        registeredFragments.put(position, fragment)
        return fragment
    }

    // Unregister when the item is destroyed
    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        any: Any
    ) {
        // The entry is removed before the base class destroys the fragment, so lookups never
        // return a destroyed page.
        registeredFragments.remove(position)
        super.destroyItem(container, position, any)
    }

    // Returns the fragment for the position (if instantiated)
    fun getRegisteredFragment(position: Int): Fragment? {
        // Returns null for a position whose fragment was never created or was destroyed.
        return registeredFragments[position]
    }
}
