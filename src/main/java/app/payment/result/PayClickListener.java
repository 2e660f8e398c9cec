/*
 * Click listener that, on any click, asks the payment SDK singleton to finish with the fragment's
 * activity and the group type and response read from a GroupPaymentResult.
 */
package app.payment.result;

import android.view.View;

import app.GroupPaymentResult;

import vn.wellaren.paymentsdk.WellarenPaymentSDK;

public final class PayClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        WellarenPaymentSDK.Companion.getInstance()
                .finish(fragment.getActivity(),
                        payArgs.getGroupType(),
                        payArgs.getResponse());
    }

    public PayClickListener(PaymentResultFragment fragment, GroupPaymentResult payArgs) {
        this.fragment = fragment;
        this.payArgs = payArgs;
    }

    /**
     * Both references are final and set at construction, so every click uses the same fragment and
     * result.
     */
    public final PaymentResultFragment fragment;
    public final GroupPaymentResult payArgs;
}
