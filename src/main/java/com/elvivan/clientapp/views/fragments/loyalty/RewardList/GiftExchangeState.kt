/*
 * Result of a gift exchange attempt: success, or an error carrying the backend's code.
 */
package com.elvivan.clientapp.views.fragments.loyalty.RewardList

sealed class GiftExchangeState {
    class Success : GiftExchangeState()

    data class Error(val errorCode: String) : GiftExchangeState()
}
