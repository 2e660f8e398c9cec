/*
 * Carries a failure code and, optionally, the PayByCardProxy involved. The one-argument
 * constructor sets only the code, so getPayByCardProxy returns null for events built that way,
 * while the two-argument constructor sets both.
 */
package com.elvivan.clientapp.events;

import com.elvivan.clientapp.models.PayByCardProxy;

public class PayByCardFailed {
    private PayByCardProxy payByCardProxy;
    private String code;

    public PayByCardFailed(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public PayByCardProxy getPayByCardProxy() {
        return payByCardProxy;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPayByCardProxy(PayByCardProxy payByCardProxy) {
        this.payByCardProxy = payByCardProxy;
    }

    public PayByCardFailed(PayByCardProxy payByCardProxy, String code) {
        this.payByCardProxy = payByCardProxy;
        this.code = code;
    }
}
