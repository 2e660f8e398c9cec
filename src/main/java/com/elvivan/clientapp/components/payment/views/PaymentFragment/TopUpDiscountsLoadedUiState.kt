/*
 * Payment UI state carrying the loaded top-up discounts as a mutable ArrayList.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.models.Discount
import java.util.ArrayList

class TopUpDiscountsLoadedUiState(val discounts: ArrayList<Discount>)
    : PaymentUiState()
