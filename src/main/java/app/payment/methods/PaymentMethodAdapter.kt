package app.payment.methods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.adapter.AppListAdapter
import app.payment.adapter.BankListAdapter
import app.payment.adapter.PaymentTokenAdapter
import app.di.PaymentRepository.PaymentUtils.collapse
import app.payment.ui.snackbar.GridSpacingItemDecoration
import app.payment.ui.snackbar.LinearSpacingDecoration
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.invisible
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.dpToPx
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.EmptyAppListException
import vn.wellaren.paymentsdk.data.exception.EmptyBankListException
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

/**
 * Adapter for a list of payment methods, one row per method. Cards, recurring, installment, token
 * and app-to-app methods each have a nested list of banks, tokens or apps; any other method is
 * selected with a single tap. All holders share one selectedMethod. The onSelected callback gets
 * the row position paired with the chosen item, onLongClicked gets token long presses, and onError
 * gets empty lists and installment amount limits.
 */
internal class PaymentMethodAdapter(
    private val paymentMethods: List<PaymentMethod>,
    private val onSelected: (Pair<Int, SelectPaymentMethodItem>) -> Unit,
    private val onLongClicked: (Pair<Int, SelectPaymentMethodItem>) -> Unit,
    private val onError: (WellarenException) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The method whose sub list is open, or null when none is. Every holder reads and writes this
     * field because the holders are inner classes. It is matched against list entries by equality,
     * so findSelectedHolder resolves it to the first equal entry.
     */
    private var selectedMethod: PaymentMethod? = null
    override fun getItemCount(): Int = paymentMethods.size

    /**
     * findSelectedHolder reads this field, so the adapter must be attached before a click reaches
     * a branch that looks up the selected row. Until then, reading the lateinit property throws.
     */
    private lateinit var parentRecyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.parentRecyclerView = recyclerView
    }

    /**
     * The cast holds because onCreateViewHolder builds only PaymentMethodViewHolder, whatever the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentMethodViewHolder).bind(paymentMethods[position])
    }

    /**
     * Every row inflates the same layout and ignores viewType. bind then fills in or hides the
     * parts that depend on the method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentMethodViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_select_payment_method,
                parent,
                false
            )
        )
    }

    /**
     * An inner class, so each holder reads the adapter's paymentMethods, selectedMethod, callbacks
     * and parentRecyclerView directly.
     */
    inner class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logoView: WellarenImageView =
            itemView.findViewById(R.id.imageView_method_logo)

        private val titleView: WellarenTextView =
            itemView.findViewById(R.id.textView_method_title)

        private val descriptionView: WellarenTextView =
            itemView.findViewById(R.id.textView_method_description)

        private val bankLayout: LinearLayout =
            itemView.findViewById(R.id.linearLayout_bank)

        private val promotionLayout: LinearLayout =
            itemView.findViewById(R.id.layout_promotion)

        private val banksView: RecyclerView =
            itemView.findViewById(R.id.rv_banks)

        private val dropDownIcon: WellarenImageView =
            itemView.findViewById(R.id.imageView_drop_down)

        private val collapseIcon: WellarenImageView =
            itemView.findViewById(R.id.imageView_collapse)

        /**
         * Replaced with a new adapter on every bind of a method with a non-empty bank list.
         */
        internal var bankAdapter: BankListAdapter? = null
        /**
         * Assigned only when an AppToApp method is bound; it stays uninitialised in holders that
         * never show one.
         */
        internal lateinit var appAdapter: AppListAdapter
        /**
         * Replaced on every bind of a Token method, with click handlers that report this row's
         * position.
         */
        internal var tokenAdapter: PaymentTokenAdapter? = null
        /**
         * Column count shared by the app and bank grids, their adapters and gridDecoration.
         */
        private val spanCount = 4

        /**
         * Lazy so each holder builds one decoration, which bind removes before adding it again.
         */
        private val gridDecoration by lazy {
            GridSpacingItemDecoration(
                spanCount = spanCount,
                spacing = itemView.resources.getDimensionPixelSize(R.dimen.py_spacing_8),
                includeEdge = false,
                reverse = true
            )
        }

        /**
         * Built once per holder, like gridDecoration, and applied only to the vertical token list.
         */
        private val linearDecoration by lazy {
            LinearSpacingDecoration(
                itemView.context,
                dpToPx(50f)
            )
        }

        /**
         * Runs once per created holder, before any bind.
         */
        init {
            bankLayout.gone()
            // When the list holds exactly one method and it has sub items, the row starts open and
            // becomes the selection. For example, a single DomesticCard with three banks opens
            // with no tap.
            if (paymentMethods.size == 1 && hasSubItems(paymentMethods.first())) {
                bankLayout.collapse()
                selectedMethod = paymentMethods.first()
            }

            // Methods with banks, apps or tokens toggle their sub list; others are selected directly.
            itemView.setOnClickListener {
                val method = paymentMethods[adapterPosition]
                // These six types have sub lists and are handled by toggling. Every other type
                // takes the direct-select branch below.
                if (method is PaymentMethod.DomesticCard || method is PaymentMethod.InternationalCard
                    || method is PaymentMethod.Recurring || method is PaymentMethod.Installment
                    || method is PaymentMethod.Token || method is PaymentMethod.AppToApp) {

                    // An empty sub list reports an error and returns, leaving selectedMethod and
                    // the icons as they were.
                    if (!hasSubItems(method)) {
                        val exception = when {
                            method is PaymentMethod.DomesticCard || method is PaymentMethod.Token
                            || method is PaymentMethod.InternationalCard
                            || method is PaymentMethod.Recurring
                            || method is PaymentMethod.Installment -> {
                                // Token rows also report the bank-list error when they have no
                                // tokens.
                                EmptyBankListException
                            }
                            method is PaymentMethod.AppToApp -> {
                                EmptyAppListException
                            }
                            else -> {
                                WellarenException()
                            }
                        }
                        onError(exception)
                        return@setOnClickListener
                    }

                    // With nothing open, this row opens and becomes the selection.
                    if (selectedMethod == null) {
                        bankLayout.collapse()
                        showCollapseIcon()
                        selectedMethod = paymentMethods[adapterPosition]
                    } else if (selectedMethod == method) {
                        // Tapping the open row again closes it and clears the selection, so no row
                        // is open afterwards.
                        bankLayout.collapse(null)
                        showDropDownIcon()
                        selectedMethod = null
                    } else {
                        // The previously selected row must fold before this one opens, so at most
                        // one sub list is expanded; if that row is scrolled off, there is nothing
                        // to fold and this one opens at once.
                        val holder = findSelectedHolder()
                        // The icon switches at once; the selection changes only when open() runs,
                        // which may wait for the other row's callback.
                        showCollapseIcon()
                        val open = {
                            bankLayout.collapse()
                            selectedMethod = paymentMethods[adapterPosition]
                        }
                        if (holder == null) open()
                        else holder.bankLayout.collapse {
                            open()
                            holder.showDropDownIcon()
                        }
                    }
                } else {
                    // A method without a sub list is reported as selected with
                    // SelectPaymentMethodItem.Empty.
                    if (selectedMethod == null) {
                        onSelected(adapterPosition to SelectPaymentMethodItem.Empty)
                    } else {
                        // An open row elsewhere is folded first. Selection is reported in the fold
                        // callback, so the listener sees the earlier row closed.
                        val holder = findSelectedHolder()
                        // If the selected row is not currently laid out, there is nothing to fold
                        // and the tap selects at once.
                        val select = {
                            selectedMethod = null
                            onSelected(adapterPosition to SelectPaymentMethodItem.Empty)
                        }
                        if (holder == null) select()
                        else holder.bankLayout.collapse {
                            holder.showDropDownIcon()
                            select()
                        }
                    }
                }
            }
        }

        private fun findSelectedHolder(): PaymentMethodViewHolder? {
            // requireNotNull throws when nothing is selected. Both callers reach this only in
            // branches where selectedMethod is not null.
            val index = paymentMethods.indexOf(requireNotNull(selectedMethod))
            // Returns null when that row has no laid-out holder, for instance when it is scrolled
            // off screen.
            return parentRecyclerView.findViewHolderForAdapterPosition(index) as? PaymentMethodViewHolder
        }

        /**
         * Called from onBindViewHolder for each position. It resets the parts that depend on the
         * method, since the holder may have shown another method before.
         */
        fun bind(paymentMethod: PaymentMethod) {
            // A recycled holder may still be open for the method it showed before; only the
            // selected method's row keeps its sub list.
            if (paymentMethod != selectedMethod) bankLayout.gone()
            // A null supportMethod leaves the title null and hides the description.
            val supportMethod = paymentMethod.supportMethod
            logoView.setImageResource(paymentMethod.stylizedDrawableResId)
            titleView.text = supportMethod?.localizedName
            val localizedDescription = supportMethod?.localizedDescription
            // The description shows only when it is non-empty; a null or empty description hides
            // the view.
            if (supportMethod != null && localizedDescription?.isNotEmpty() == true) {
                descriptionView.visible()
                descriptionView.text = supportMethod.localizedDescription
            } else {
                descriptionView.gone()
            }

            // Token rows never show the promotion badge, even when the method supports promotion.
            if (paymentMethod.isSupportPromotion && paymentMethod !is PaymentMethod.Token) {
                promotionLayout.visible()
            } else {
                promotionLayout.gone()
            }

            // A holder bound again drops its earlier decoration, so the spacing does not stack.
            banksView.removeItemDecoration(gridDecoration)
            banksView.removeItemDecoration(linearDecoration)
            // Tokens use a vertical list with linear spacing. Apps and banks use a grid of
            // spanCount columns.
            if (paymentMethod is PaymentMethod.Token) {
                val tokens = paymentMethod.paymentTokens
                tokenAdapter = PaymentTokenAdapter(
                    tokenClick = {
                        onSelected(adapterPosition to SelectPaymentMethodItem.ItemToken(token = it))
                    },
                    tokenLongClick = {
                        onLongClicked(adapterPosition to SelectPaymentMethodItem.ItemToken(token = it))
                    }
                ).apply {
                    // Each token is paired with null before being handed to the token adapter.
                    this.tokens = tokens.map { it to null }.toMutableList()
                }
                banksView.adapter = tokenAdapter
                banksView.addItemDecoration(linearDecoration)
                banksView.layoutManager = LinearLayoutManager(itemView.context)
                if (selectedMethod == null) {
                    showDropDownIcon()
                } else {
                    showCollapseIcon()
                }
            } else if (paymentMethod is PaymentMethod.AppToApp) {
                // Selecting an app reports the row position with ItemApp; this adapter gets no
                // long-press handler.
                appAdapter = AppListAdapter(
                    spanCount = spanCount,
                    reverseItemBackground = false,
                    itemClick = {
                        onSelected(adapterPosition to SelectPaymentMethodItem.ItemApp(app = it))
                    }
                ).apply {
                    // Apps are paired with null and appended after the adapter is built.
                    apps.addAll(paymentMethod.supportedApps.map { it to null })
                }
                banksView.adapter = appAdapter
                banksView.addItemDecoration(gridDecoration)
                banksView.layoutManager = GridLayoutManager(itemView.context, spanCount)
                if (selectedMethod == null) {
                    showDropDownIcon()
                } else {
                    showCollapseIcon()
                }
            } else if (hasSubItems(paymentMethod)) {
                // Each bank is paired with null, as tokens and apps are.
                val banks = paymentMethod.banks.map { it to null }.toMutableList()
                bankAdapter = BankListAdapter(
                    spanCount = spanCount,
                    bankWithImageList = banks,
                    itemClick = {
                        if (!it.first.validMinAmountInstallment) {
                            // The minimum is checked before the maximum, so a bank failing both
                            // reports only the minimum error. A null minimum amount is reported as
                            // zero through orZero.
                            onError.invoke(
                                InvalidMinAmountInstallment(
                                    it.first.bankName,
                                    it.first.minAmount.orZero()
                                )
                            )
                        } else if (!it.first.validMaxAmountInstallment) {
                            // Reached only once the minimum check passes. A valid bank falls
                            // through to onSelected with ItemBank.
                            onError.invoke(
                                InvalidMaxAmountInstallment(
                                    it.first.bankName,
                                    it.first.maxAmount.orZero()
                                )
                            )
                        } else
                            onSelected(
                                adapterPosition to SelectPaymentMethodItem.ItemBank(
                                    bank = it.first
                                )
                            )
                    }
                )
                // The grid decoration added here is removed at the start of the next bind, before
                // any new one is added.
                banksView.adapter = bankAdapter
                banksView.addItemDecoration(gridDecoration)
                banksView.layoutManager = GridLayoutManager(itemView.context, spanCount)
                if (selectedMethod == null) {
                    showDropDownIcon()
                } else {
                    showCollapseIcon()
                }
            } else {
                // Rows without sub items hide both icons as invisible rather than gone, so the row
                // keeps its layout space.
                dropDownIcon.invisible()
                collapseIcon.invisible()
            }
        }

        /**
         * Marks the row as closed. Exactly one of the two icons is visible after either helper.
         */
        private fun showDropDownIcon() {
            dropDownIcon.visible()
            collapseIcon.invisible()
        }

        /**
         * Marks the row as open, the counterpart of showDropDownIcon.
         */
        private fun showCollapseIcon() {
            dropDownIcon.invisible()
            collapseIcon.visible()
        }

        /**
         * Returns true only for the six types with a non-empty bank, token or app list. Every
         * other type returns false, which sends taps on it down the error or direct-select paths.
         */
        private fun hasSubItems(method: PaymentMethod): Boolean {
            return when (method) {
                is PaymentMethod.DomesticCard -> {
                    method.banks.isNotEmpty()
                }
                is PaymentMethod.InternationalCard -> {
                    method.banks.isNotEmpty()
                }
                is PaymentMethod.Recurring -> {
                    method.banks.isNotEmpty()
                }
                is PaymentMethod.Installment -> {
                    method.banks.isNotEmpty()
                }
                is PaymentMethod.Token -> {
                    method.paymentTokens.isNotEmpty()
                }
                is PaymentMethod.AppToApp -> {
                    method.supportedApps.isNotEmpty()
                }
                else -> false
            }
        }
    }
}
