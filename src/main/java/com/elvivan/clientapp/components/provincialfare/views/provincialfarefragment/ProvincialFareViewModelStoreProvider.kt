/*
 * Returns the viewModelStore of the owner held in the Lazy. The owner is resolved on the first
 * call only, and later calls reuse that cached instance.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ProvincialFareViewModelStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
