/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner. A null result, or one of
 * another type, makes the cast throw.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

import androidx.lifecycle.ViewModelStoreOwner

class ProvincialFareViewModelOwnerProvider(
    private val provider:() -> Any?,
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
