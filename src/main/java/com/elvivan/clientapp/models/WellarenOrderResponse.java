/*
 * Holds an order id, an order info string and a checksum under the keys OrderId, OrderInfo and
 * CheckSum. The cashAmount field has no @Expose or @SerializedName, so a Gson instance that
 * excludes unexposed fields skips it, and it is then set only through setCashAmount.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WellarenOrderResponse {

    @SerializedName("OrderId")
    @Expose
    private int orderId;

    @SerializedName("OrderInfo")
    @Expose
    private String orderInfo;

    @SerializedName("CheckSum")
    @Expose
    private String checkSum;

    private double cashAmount;

    /**
     * Sets only the checksum and order info; orderId and cashAmount stay 0 until their setters
     * run.
     */
    public WellarenOrderResponse(String checkSum, String orderInfo) {
        this.checkSum = checkSum;
        this.orderInfo = orderInfo;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
