/*
 * Public fields for a payment request's state, plus one rule for whether it can be paid.
 */
package com.elvivan.clientapp.models;

public class PaymentRequestInfo {

    public long requestid;
    public int ispaymentcomplete;
    public int paymentstatus;
    public int paymentrequestid;
    public double paymentrequestamount;
    public int requestby;
    public String paymentrequesttime;

    /**
     * True with no request id (0 or less), or when incomplete and status negative; id 5, complete
     * 0, status -1 is payable.
     */
    public boolean isPayable() {
        return paymentrequestid <= 0 || (ispaymentcomplete <= 0 && paymentstatus < 0);
    }
}
