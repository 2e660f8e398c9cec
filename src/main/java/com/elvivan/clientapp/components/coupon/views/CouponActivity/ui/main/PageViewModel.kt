/*
 * Keeps a section number in LiveData and exposes a label string derived from it, which updates
 * each time setIndex stores a new number.
 */
package com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.main

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class PageViewModel : ViewModel() {
    private val index = MutableLiveData<Int>()
    /**
     * Nothing is emitted until setIndex runs; for example, index 2 yields "Hello world from
     * section: 2".
     */
    val text: LiveData<String> = index.map { input ->
        formatText(
            input
        )
    }

    private fun formatText(integer: Int?): String {
        return "Hello world from section: $integer"
    }

    fun setIndex(index: Int) {
        this.index.value = index
    }
}
