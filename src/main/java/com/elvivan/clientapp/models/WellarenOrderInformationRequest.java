/*
 * Carries a single cash amount under the JSON key OrderCashAmount; as a long it holds whole units
 * only, and the constructor requires a value.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WellarenOrderInformationRequest {


    @SerializedName("OrderCashAmount")
    @Expose
    private long orderCashAmount;

    public WellarenOrderInformationRequest(long orderCashAmount) {
        this.orderCashAmount = orderCashAmount;
    }

    public long getOrderCashAmount() {
        return orderCashAmount;
    }

    public void setOrderCashAmount(long orderCashAmount) {
        this.orderCashAmount = orderCashAmount;
    }
}
