/*
 * Orders a passenger's payment cards for display and picks a label for each card from its payment
 * type id.
 */
package com.elvivan.clientapp.components.payment.bus

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.VCard

@StabilityInferred(parameters = 1)
class PaymentBus {
    companion object {
        fun defaultSortedPayments(
            vCards: List<VCard>,
            defaultPaymentId: Int = -1
        ): List<VCard> {
            // Puts cards matching defaultPaymentId first, then type-999 cards, then the rest,
            // keeping input order within each group. For example, (id, type) pairs (5,1), (7,999),
            // (9,2) with default 9 come out as 9, 7, 5.
            val defaultVCards = vCards.filter { it.passengerPaymentID == defaultPaymentId }
            val summaryVCards = vCards.filter {
                it.passengerPaymentID != defaultPaymentId
            }

            val virVCards = summaryVCards.filter { it.paymentTypeID == 999 }
            val cashVCards = summaryVCards.filter { it.paymentTypeID != 999 }
            return defaultVCards + virVCards + cashVCards
        }

        fun vCardTypeLabel(context: Context, vCard: VCard): String {
            // Types 999, 2, 1 and 3 get fixed labels; any other type shows the card number.
            return when(vCard.paymentTypeID){
                999 -> context.getString(R.string.prepaid_card)
                2 -> context.getString(R.string.momo_wallet)
                1 -> context.getString(R.string.vcard_account)
                3 -> context.getString(R.string.vpoint_card)
                else -> vCard.cardNo
            }
        }
    }

}
