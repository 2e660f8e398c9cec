/*
 * Binds payment-method rows in a RecyclerView. A sealed base fills the logo, title, promotion
 * badge and description from a PaymentMethod. Each subclass adds a nested list (a bank grid, a
 * token list or an app grid) inside a collapsible container. Taps on the row and on nested items
 * go to a MethodClickListener, with the bound method and the holder's adapter position. Callers
 * should call setItems before bind, because bind decides the container's visibility from items
 * already stored; expandOrCollapse then toggles the container and swaps the two indicator icons.
 */
package app.payment.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.PaymentRepository.PaymentUtils.collapse
import app.di.PaymentRepository.PaymentUtils.expandOrCollapse
import app.payment.ui.snackbar.GridSpacingItemDecoration
import app.payment.ui.snackbar.LinearSpacingDecoration
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.invisible
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.dpToPx
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp

/**
 * ViewHolder base
 */
sealed class PaymentMethodViewHolder(
    itemView: View, methodClickListener: MethodClickListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each subclass supplies these views from its own layout. The base class reads them in bind
     * and expandOrCollapse, so they must exist before either runs.
     */
    abstract val logoView: WellarenImageView
    abstract val titleView: WellarenTextView
    abstract val descriptionView: WellarenTextView
    abstract val promotionLayout: LinearLayout
    abstract val bankContainer: LinearLayout
    abstract val dropDownIcon: WellarenImageView
    abstract val collapseIcon: WellarenImageView
    /**
     * Set by bind and read by the row click listener and by every nested item callback. A tap
     * delivered before the first bind would throw UninitializedPropertyAccessException.
     */
    lateinit var paymentMethod: PaymentMethod
    /**
     * Lazy, with one instance per holder. Bind can therefore remove and re-add the same object,
     * and both grid subclasses use it.
     */
    val gridDecoration by lazy {
        GridSpacingItemDecoration(
            BANK_ITEM_COLUMNS,
            itemView.resources.getDimensionPixelSize(R.dimen.py_spacing_8),
            false,
            true,
        )
    }
    /**
     * Only the token list uses this; its spacing is 50dp converted to pixels.
     */
    private val listDecoration by lazy {
        LinearSpacingDecoration(itemView.context, dpToPx(50f))
    }

    /**
     * Decides which branch expandOrCollapse takes next; only expandOrCollapse changes it.
     */
    private var expanded = false

    init {
        // RecyclerView reports adapterPosition as NO_POSITION (-1) when the holder no longer has a
        // position, so listeners may receive -1.
        itemView.setOnClickListener {
            methodClickListener.onMethodClicked(paymentMethod, adapterPosition)
        }
    }

    /**
     * Subclasses call this first and then attach their nested list.
     */
    open fun bind(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
        val supportMethod = paymentMethod.supportMethod

        logoView.setImageResource(paymentMethod.stylizedDrawableResId)
        // A null supportMethod sets the title text to null, leaving it blank.
        titleView.text = supportMethod?.localizedName

        // Promotion
        if (paymentMethod.isSupportPromotion && paymentMethod !is PaymentMethod.Token) {
            promotionLayout.visible()
        } else {
            promotionLayout.gone()
        }

        // Description
        if (supportMethod?.localizedDescription.isNullOrEmpty()) {
            descriptionView.gone()
        } else {
            descriptionView.text = supportMethod?.localizedDescription
            descriptionView.visible()
        }
    }

    /**
     * The callback runs inside the lambda passed to the expand or collapse extension, after the
     * indicator icons have been updated.
     */
    fun expandOrCollapse(callback: (() -> Unit)? = null) {
        if (expanded.not()) {
            // The flag flips before the animation is requested, so a second call made meanwhile
            // takes the opposite branch.
            expanded = true
            bankContainer.expandOrCollapse {
                collapseIcon.visible()
                dropDownIcon.invisible()
                callback?.invoke()
            }
        } else {
            expanded = false
            bankContainer.collapse {
                // After collapsing, the container keeps its layout space (INVISIBLE, not GONE) and
                // is disabled.
                bankContainer.visibility = View.INVISIBLE
                bankContainer.isEnabled = false
                updateIndicators()
                callback?.invoke()
            }
        }
    }

    /**
     * Collapsed look: the drop-down arrow is shown, and the collapse arrow is hidden but still
     * takes up space.
     */
    fun updateIndicators() {
        collapseIcon.invisible()
        dropDownIcon.visible()
    }

    /**
     * Replaces the nested list contents and redraws them. Each subclass keeps only the elements of
     * its own pair type.
     */
    abstract fun <T> setItems(list: List<T>)

    class BankMethodViewHolder(itemView: View, methodClickListener: MethodClickListener) :
        PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView = itemView.findViewById<WellarenImageView>(R.id.imageView_method_logo)
        override val titleView: WellarenTextView = itemView.findViewById(R.id.textView_method_title)
        override val descriptionView: WellarenTextView =
            itemView.findViewById(R.id.textView_method_description)
        override val promotionLayout: LinearLayout = itemView.findViewById(R.id.layout_promotion)
        override val bankContainer: LinearLayout = itemView.findViewById(R.id.linearLayout_bank)
        private val bankRecycler: RecyclerView = itemView.findViewById(R.id.rv_banks)
        override val dropDownIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_drop_down)
        override val collapseIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_collapse)

        // Passed to both the adapter and the GridLayoutManager, so banks appear four per row.
        private val columns = BANK_ITEM_COLUMNS
        private val bankItems: MutableList<Pair<Bank, Bitmap?>> = mutableListOf()
        private val bankAdapter: BankListAdapter<Pair<Bank, Bitmap?>>

        init {

            // A bank tap reports the bound method, the tapped bank and this row's position; the
            // bitmap half of the pair is ignored.
            bankAdapter = BankListAdapter(
                columns, true,
                onItemClick = { (bank, _) ->
                    methodClickListener.onBankClicked(
                        paymentMethod, bank, adapterPosition
                    )
                }
            )
        }

        override fun bind(paymentMethod: PaymentMethod) {
            super.bind(paymentMethod)

            // The adapter and layout manager are set again on every bind, and a new
            // GridLayoutManager is created each time.
            bankRecycler.adapter = bankAdapter
            bankRecycler.layoutManager = GridLayoutManager(itemView.context, columns)
            // Removing before adding keeps repeated binds from stacking the same decoration, which
            // would apply its offsets more than once.
            bankRecycler.removeItemDecoration(gridDecoration)
            bankRecycler.addItemDecoration(gridDecoration)

            // Decided from items already stored by setItems. With an empty list, the container
            // takes no space until a later bind finds items.
            bankContainer.visibility =
                if (bankItems.isNotEmpty()) View.VISIBLE else View.GONE

            // Resets the icons to the collapsed look on every bind.
            updateIndicators()
        }

        override fun <T> setItems(list: List<T>) {
            bankItems.clear()
            // Generic arguments are erased at runtime, so this keeps every Pair element and drops
            // only non-Pair ones. A Pair of other types would fail only when the adapter reads it
            // as a bank and bitmap.
            bankItems.addAll(list.filterIsInstance<Pair<Bank, Bitmap?>>())
            // The adapter's own list is refilled from bankItems, then the whole list is redrawn.
            bankAdapter.bankList.clear()
            bankAdapter.bankList.addAll(bankItems)
            bankAdapter.notifyDataSetChanged()
        }
    }

    class TokenMethodViewHolder(itemView: View, methodClickListener: MethodClickListener) :
        PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView = itemView.findViewById<WellarenImageView>(R.id.imageView_method_logo)
        override val titleView: WellarenTextView = itemView.findViewById(R.id.textView_method_title)
        override val descriptionView: WellarenTextView =
            itemView.findViewById(R.id.textView_method_description)
        override val promotionLayout: LinearLayout = itemView.findViewById(R.id.layout_promotion)
        override val bankContainer: LinearLayout = itemView.findViewById(R.id.linearLayout_bank)
        private val tokenRecycler: RecyclerView = itemView.findViewById(R.id.rv_banks)
        override val dropDownIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_drop_down)
        override val collapseIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_collapse)

        private val tokenItems: MutableList<Pair<PaymentToken, Bitmap?>> = mutableListOf()
        private val tokenAdapter: PaymentTokenAdapter

        init {

            // Tapping or deleting a token reports the bound method, the token and the row
            // position; the listener decides what happens next.
            tokenAdapter = PaymentTokenAdapter(
                onTokenClicked = { token ->
                    methodClickListener.onTokenClicked(
                        paymentMethod, token, adapterPosition
                    )
                },
                onTokenDeleted = { token ->
                    methodClickListener.onTokenDeleted(
                        paymentMethod, token, adapterPosition
                    )
                },
            )
        }

        override fun bind(paymentMethod: PaymentMethod) {
            super.bind(paymentMethod)

            tokenRecycler.adapter = tokenAdapter
            // Tokens form a vertical single-column list, spaced by listDecoration.
            tokenRecycler.layoutManager = LinearLayoutManager(itemView.context)
            tokenRecycler.removeItemDecoration(listDecoration)
            tokenRecycler.addItemDecoration(listDecoration)

            // Same rule as bank rows: items must be set before bind for the container to show.
            bankContainer.visibility =
                if (tokenItems.isNotEmpty()) View.VISIBLE else View.GONE

            updateIndicators()
        }

        override fun <T> setItems(list: List<T>) {
            tokenItems.clear()
            // Same erasure rule as bank rows: any Pair passes the filter.
            tokenItems.addAll(list.filterIsInstance<Pair<PaymentToken, Bitmap?>>())
            tokenAdapter.tokens.clear()
            tokenAdapter.tokens.addAll(tokenItems)
            tokenAdapter.notifyDataSetChanged()
        }
    }

    class AppMethodViewHolder(itemView: View, methodClickListener: MethodClickListener) :
        PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView = itemView.findViewById<WellarenImageView>(R.id.imageView_method_logo)
        override val titleView: WellarenTextView = itemView.findViewById(R.id.textView_method_title)
        override val descriptionView: WellarenTextView =
            itemView.findViewById(R.id.textView_method_description)
        override val promotionLayout: LinearLayout = itemView.findViewById(R.id.layout_promotion)
        override val bankContainer: LinearLayout = itemView.findViewById(R.id.linearLayout_bank)
        private val appRecycler: RecyclerView = itemView.findViewById(R.id.rv_banks)
        override val dropDownIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_drop_down)
        override val collapseIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_collapse)

        private val columns = APP_ITEM_COLUMNS
        private val appItems: MutableList<Pair<SupportedApp, Bitmap?>> = mutableListOf()
        private val appAdapter: AppListAdapter<Pair<SupportedApp, Bitmap?>>

        init {

            // Only the number of columns is passed here; the bank adapter takes one extra flag.
            appAdapter = AppListAdapter(
                columns,
                onItemClick = { (app, _) ->

                    methodClickListener.onAppClicked(app)
                },
            )
        }

        override fun bind(paymentMethod: PaymentMethod) {
            super.bind(paymentMethod)

            appRecycler.adapter = appAdapter
            // A four-column grid that reuses the grid decoration built with the bank column count;
            // both counts are 4.
            appRecycler.layoutManager = GridLayoutManager(itemView.context, columns)
            appRecycler.removeItemDecoration(gridDecoration)
            appRecycler.addItemDecoration(gridDecoration)

            // Same rule as bank rows: with no apps stored, the container is GONE.
            bankContainer.visibility =
                if (appItems.isNotEmpty()) View.VISIBLE else View.GONE

            updateIndicators()
        }

        override fun <T> setItems(list: List<T>) {
            appItems.clear()
            // Same erasure rule as bank rows: any Pair passes the filter.
            appItems.addAll(list.filterIsInstance<Pair<SupportedApp, Bitmap?>>())
            appAdapter.apps.clear()
            appAdapter.apps.addAll(appItems)
            appAdapter.notifyDataSetChanged()
        }
    }

    class PlainMethodViewHolder(itemView: View, methodClickListener: MethodClickListener) :
        PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView = itemView.findViewById<WellarenImageView>(R.id.imageView_method_logo)
        override val titleView: WellarenTextView = itemView.findViewById(R.id.textView_method_title)
        override val descriptionView: WellarenTextView =
            itemView.findViewById(R.id.textView_method_description)
        override val promotionLayout: LinearLayout = itemView.findViewById(R.id.layout_promotion)
        override val bankContainer: LinearLayout = LinearLayout(itemView.context) // placeholder
        private val appRecycler: RecyclerView = RecyclerView(itemView.context) // placeholder
        override val dropDownIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_drop_down)
        override val collapseIcon = itemView.findViewById<WellarenImageView>(R.id.imageView_collapse)

        /**
         * Plain rows have no nested list, so items are ignored. The base bind is used unchanged
         * and never touches the container.
         */
        override fun <T:Any?> setItems(list: List<T>) {
            // no-op
        }
    }

    companion object {
        /**
         * The bank and app column counts are kept as separate constants, although both are
         * currently 4.
         */
        private const val BANK_ITEM_COLUMNS = 4
        private const val APP_ITEM_COLUMNS = 4
    }

    /**
     * Position arguments come from adapterPosition at the moment of the tap, not from the time of
     * binding.
     */
    interface MethodClickListener {
        fun onMethodClicked(paymentMethod: PaymentMethod, position: Int)

        fun onBankClicked(paymentMethod: PaymentMethod, bank: Bank, position: Int)

        fun onTokenClicked(paymentMethod: PaymentMethod, token: PaymentToken, position: Int)

        fun onAppClicked(app: SupportedApp)

        fun onTokenDeleted(paymentMethod: PaymentMethod, token: PaymentToken, position: Int)
    }
}
