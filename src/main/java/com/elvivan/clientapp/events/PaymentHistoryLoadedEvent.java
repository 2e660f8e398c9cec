/*
 * Carries a list of VCardPayment records. The constructor and setter store the list reference they
 * are given, not a copy, so later changes to that list show through getVCardPayments.
 */
package com.elvivan.clientapp.events;

import com.elvivan.clientapp.models.VCardPayment;

import java.util.ArrayList;

public class PaymentHistoryLoadedEvent {
    private ArrayList<VCardPayment> vCardPayments;

    public PaymentHistoryLoadedEvent(ArrayList<VCardPayment> vCardPayments) {
        this.vCardPayments = vCardPayments;
    }

    public ArrayList<VCardPayment> getVCardPayments() {
        return vCardPayments;
    }

    public void setVCardPayments(ArrayList<VCardPayment> vCardPayments) {
        this.vCardPayments = vCardPayments;
    }
}
