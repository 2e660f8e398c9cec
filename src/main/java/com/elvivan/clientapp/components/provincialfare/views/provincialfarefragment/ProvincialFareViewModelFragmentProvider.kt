/*
 * Each time it is invoked, it returns the same Fragment instance it was constructed with.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

import androidx.fragment.app.Fragment

class ProvincialFareViewModelFragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
