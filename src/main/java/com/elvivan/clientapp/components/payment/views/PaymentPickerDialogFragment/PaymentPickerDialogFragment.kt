/*
 * Lists the VCard payment methods passed in through the arguments in a bottom sheet and returns
 * the tapped one to the caller. newInstance packs the list into the arguments bundle, and
 * onViewCreated reads it back, wraps it in PaymentMethodAdapter and sets it on the RecyclerView
 * along with a vertical divider. Each ViewHolder hands its inflated row to a
 * PaymentListItemWidget, and a tap on a row posts that card under REQUEST_PAYMENT_SELECTED and
 * then dismisses the sheet. The view binding is held only between onCreateView and onDestroyView.
 */
package com.elvivan.clientapp.components.payment.views.PaymentPickerDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvivan.clientapp.components.payment.views.widgets.PaymentListItemWidget
import com.elvivan.clientapp.databinding.FragmentPaymentPickerDialogListDialogBinding
import com.elvivan.clientapp.databinding.FragmentVcardBinding
import com.elvivan.clientapp.models.VCard

/**
 * Bottom sheet that lists payment methods and reports the picked one through a fragment result.
 */
class PaymentPickerDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView, and requireBinding throws if it is called
     * outside that window.
     */
    private var binding: FragmentPaymentPickerDialogListDialogBinding? = null
    private fun requireBinding() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentPaymentPickerDialogListDialogBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be released, since the fragment can outlive its
        // view.
        binding = null
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set the adapter
        requireBinding().list.layoutManager = LinearLayoutManager(context)
        // If the arguments or the list under ARG_PAYMENT_METHOD_LIST are missing, the adapter
        // stays null and no rows are shown.
        requireBinding().list.adapter = this.arguments
            ?.getParcelableArrayList<VCard>(ARG_PAYMENT_METHOD_LIST)
            ?.let { list ->
                PaymentMethodAdapter(list)
            }
        requireBinding().list.addItemDecoration(
            DividerItemDecoration(
                this.context,
                DividerItemDecoration.VERTICAL
            )
        )
    }


    companion object {
        /**
         * Callers listen for this request key and read the chosen VCard from the result bundle
         * under RESULT_PAYMENT.
         */
        const val REQUEST_PAYMENT_SELECTED = "request_payment_selected"
        const val RESULT_PAYMENT = "result_payment"
        const val TAG = "PaymentPickerDialogFragment"

        /**
         * The list travels in the arguments rather than through a constructor, so it is still
         * there when the framework recreates the fragment.
         */
        fun newInstance(paymentMethodList: ArrayList<VCard>) =
            PaymentPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PAYMENT_METHOD_LIST, paymentMethodList)
                }
            }
    }

    private inner class PaymentMethodAdapter(
        private val paymentMethods: ArrayList<VCard>
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                FragmentVcardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val widget = holder.widget
            val card = paymentMethods[position]
            // A new listener is built on each bind, so it captures this position's card.
            // actionType keeps its default of NONE, which hides both action icons.
            widget.bindPayment(card, object : PaymentListItemWidget.WidgetInteractionListener {
                override fun onListFragmentInteraction(item: VCard) {

                    val bundle = Bundle().apply {
                        putParcelable(RESULT_PAYMENT, item)
                    }
                    // The result goes to the parent fragment manager before dismiss, so a listener
                    // registered there under this key receives the card.
                    setFragmentResult(REQUEST_PAYMENT_SELECTED, bundle)
                    dismiss()
                }

                override fun onSetDefaultPayment(item: VCard) {
                }

                override fun onScanQr(item: VCard) {
                }

            })
        }

        override fun getItemCount(): Int {
            return paymentMethods.size
        }


    }

    private inner class ViewHolder(binding: FragmentVcardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Child views are looked up once per holder, so later binds only update them.
         */
        val widget = PaymentListItemWidget(binding.root)
    }


}
