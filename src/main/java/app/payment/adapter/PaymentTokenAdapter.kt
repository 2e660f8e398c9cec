/*
 * Lists saved payment tokens, each row showing a bank name, a masked card number, a logo and a
 * check mark for the selected token. Callers fill tokens directly and set the check mark through
 * selectedToken. Logos that load later are swapped in with updateItem. removeToken drops a token
 * and keeps the selected index on the same row. Each row holder remembers the token it was last
 * bound to and passes it to the tap or long-press callback.
 */
package app.payment.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.PaymentToken

class PaymentTokenAdapter(
    private val tokenClick: (PaymentToken) -> Unit,
    private val tokenLongClick: (PaymentToken) -> Unit
) : RecyclerView.Adapter<PaymentTokenAdapter.TokenViewHolder>() {

    /**
     * Each token is paired with its logo bitmap; a null bitmap binds as the placeholder image.
     */
    var tokens = mutableListOf<Pair<PaymentToken, Bitmap?>>()
    /**
     * Holds a row index and whether that row's check mark is shown; the pair -1 to false means no
     * row is checked.
     */
    var selectedToken: Pair<Int, Boolean> = -1 to false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_token_stylized, parent, false
        )

        return TokenViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TokenViewHolder, position: Int) {
        holder.apply {
            token = tokens[position].first
            // Falls back to bankCode, then to an empty string, when the bank or its name is null.
            bankTitleView.text = token?.bank?.bankName ?: token?.bankCode.orEmpty()
            bankNumberView.text = token?.maskedCardNumber

            if (tokens[position].second != null) {
                logoView.setImageBitmap(tokens[position].second)
            } else {
                logoView.setImageResource(R.drawable.ic_placeholder_wrapped)
            }

            // Both parts must hold: row 2 shows the check only when selectedToken is 2 to true.
            checkView.visibility = if ((position == selectedToken.first) && selectedToken.second)
                View.VISIBLE else View.INVISIBLE
        }
    }

    override fun getItemCount(): Int = tokens.size

    /**
     * Puts the loaded logo of the token at position in place.
     */
    fun updateItem(position: Int, item: Pair<PaymentToken, Bitmap?>) {
        // Positions outside the list are ignored, for example a logo that arrives after
        // removeToken has shortened it.
        if (position !in tokens.indices) return
        tokens[position] = item
        notifyItemChanged(position)
    }

    fun removeToken(paymentToken: PaymentToken) {
        // Matches by paymentTokenId rather than object equality; with no match, pos is -1 and
        // nothing is removed.
        val pair = tokens.firstOrNull { it.first.paymentTokenId == paymentToken.paymentTokenId }
        val pos = tokens.indexOf(pair)
        tokens.remove(pair)

        // Removing the checked row keeps its index but hides the check. Removing an earlier row
        // shifts the index down, so checked 3 with row 1 removed gives 2. Removing a later row
        // leaves the index unchanged.
        if (pos == selectedToken.first) {
            selectedToken = pos to false
        } else if (pos >= 0 && pos < selectedToken.first) {
            selectedToken = (selectedToken.first - 1) to selectedToken.second
        }

        notifyItemRemoved(pos)
    }

    /**
     * An inner class, so its listeners can call the adapter's callbacks; each findViewById with !!
     * throws at creation if the layout lacks that view.
     */
    inner class TokenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoView: WellarenImageView = itemView.findViewById(R.id.imageView_token_logo)!!
        val bankTitleView: WellarenTextView = itemView.findViewById(R.id.textView_bank_title)!!
        val bankNumberView: WellarenTextView = itemView.findViewById(R.id.textView_bank_number)!!
        val checkView: WellarenImageView = itemView.findViewById(R.id.imageView_simplified_check)!!

        var token: PaymentToken? = null

        init {
            // Taps before the first bind, while token is still null, do nothing.
            itemView.setOnClickListener {
                token?.let { t ->
                    tokenClick(t)
                }
            }

            itemView.setOnLongClickListener {
                token?.let { t ->
                    tokenLongClick(t)
                }

                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }
}
