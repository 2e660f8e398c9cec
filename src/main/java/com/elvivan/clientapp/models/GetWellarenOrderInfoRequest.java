/*
 * A request body that carries one order id under the OrderId key. The field is final, so it is set
 * only through the constructor.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWellarenOrderInfoRequest {
    @Expose
    @SerializedName("OrderId")
    private final int orderId;

    public GetWellarenOrderInfoRequest(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }
}
