/*
 * Turns a VBizCard into one of five statuses and a matching localized label. cardStatusString
 * calls getCardStatus and maps each status to a string resource, so the label always follows the
 * same order of checks.
 */
package com.elvivan.clientapp.views.fragments.vbiz

import android.content.Context
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.VBizCard

class vbizService {
    companion object{
        enum class CardStatus(val number:Int){
            USABLE(1),OUTDATED(2),UNUSABLE(3),LOCKED(4),RETRACTED(5)
        }

        fun cardStatusString(card: VBizCard,context: Context) : String{
            return when(getCardStatus(card)){
                CardStatus.USABLE-> context.getString(R.string.usable)
                CardStatus.LOCKED-> context.getString(R.string.locked)
                CardStatus.RETRACTED-> context.getString(R.string.retracted)
                CardStatus.UNUSABLE-> context.getString(R.string.unusable)
                CardStatus.OUTDATED-> context.getString(R.string.outdated)
            }
        }

        /**
         * Checks run in a fixed order and the first match wins: availability comes first, then the
         * lock, then expiry, then activity. For example, a card with isAvailable 0, not locked,
         * and validTo an hour in the past is OUTDATED even if it is also inactive.
         */
        fun getCardStatus(card: VBizCard) : CardStatus{
            if(card.isAvailable > 0)
                return CardStatus.USABLE
            else if(card.isLocked)
                return CardStatus.LOCKED
            else if(card.validTo < System.currentTimeMillis()/1000)
                return CardStatus.OUTDATED
            else if(!card.isActive)
                return CardStatus.UNUSABLE
            else
                return CardStatus.RETRACTED

        }

    }
}
