/*
 * Activity helpers that add or replace a fragment in a container view with one shared set of
 * custom animations. Each call optionally puts the transaction on the back stack, then commits it
 * normally, or, once state is saved, commits it allowing state loss only when the caller permits
 * that.
 */
package vn.wellaren.core.ext

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import vn.wellaren.core.R

/**
 * The fragment is tagged with its class simple name, so two instances of one class share a tag.
 */
fun AppCompatActivity.addFragment(fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = true, allowStateLoss: Boolean = false) {
    supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .setCustomAnimations(
            R.anim.py_anim_enter,
            R.anim.py_anim_exit,
            R.anim.py_anim_pop_enter,
            R.anim.py_anim_pop_exit
        )
        .add(containerId, fragment, fragment.javaClass.simpleName)
        .let {
            if (addToBackStack) {
                // A null name means the entry can only be popped by position, not by name.
                it.addToBackStack(null)
            }
            // If state is already saved and allowStateLoss is false, neither branch runs and the
            // transaction is dropped without error.
            if (!supportFragmentManager.isStateSaved) {
                it.commit()
            } else if (allowStateLoss) {
                it.commitAllowingStateLoss()
            }
        }
}

/**
 * Unlike addFragment, replace removes whatever fragments are currently in the container before
 * adding this one.
 */
fun AppCompatActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = true, allowStateLoss: Boolean = false) {
    supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .setCustomAnimations(
            R.anim.py_anim_enter,
            R.anim.py_anim_exit,
            R.anim.py_anim_pop_enter,
            R.anim.py_anim_pop_exit
        )
        .replace(containerId, fragment, fragment.javaClass.simpleName)
        .let {
            if (addToBackStack) {
                it.addToBackStack(null)
            }
            if (!supportFragmentManager.isStateSaved) {
                it.commit()
            } else if (allowStateLoss) {
                it.commitAllowingStateLoss()
            }
        }
}
