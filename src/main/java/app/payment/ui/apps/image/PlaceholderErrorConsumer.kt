/*
 * On a failed logo load, shows the placeholder drawable in the list row's logo view, whatever the
 * error was.
 */
package app.payment.ui.apps.image

import androidx.core.content.ContextCompat
import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.R

internal class PlaceholderErrorConsumer(private val holder: AppListAdapter.AppItemHolder) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        holder.logoView.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_placeholder_wrapped))
    }
}
