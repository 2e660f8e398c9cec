/*
 * Pairs an otp string with the PayByCardSuccess it belongs to, which in turn holds the card proxy,
 * the PIN event and the card response. Neither value is checked.
 */
package com.elvivan.clientapp.events;

public class OtpPaymentInputtedEvent {
    private PayByCardSuccess payByCardSuccess;
    private String otp;

    public OtpPaymentInputtedEvent(PayByCardSuccess payByCardSuccess, String otp) {
        this.otp = otp;
        this.payByCardSuccess = payByCardSuccess;
    }

    public String getOtp() {
        return otp;
    }

    public PayByCardSuccess getPayByCardSuccess() {
        return payByCardSuccess;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPayByCardSuccess(PayByCardSuccess payByCardSuccess) {
        this.payByCardSuccess = payByCardSuccess;
    }
}
