/*
 * Shows supported apps in a RecyclerView, with each row inflated from layoutRes and showing a name
 * and a logo. Binding a row stores its app, sets the name and starts an image-service load of the
 * logo. The load's result goes to BitmapConsumer and its error goes to PlaceholderErrorConsumer,
 * each given the holder. Every load subscription is added to one CompositeDisposable shared by all
 * holders and visible inside the module, where it can be disposed. Tapping a row passes the app
 * last bound to it to onAppClick.
 */
package app.payment.ui.apps.image

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import vn.wellaren.core.service.ImageService
import vn.wellaren.core.util.RxUtils
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppListAdapter(
    @LayoutRes val layoutRes: Int,
    val imageService: ImageService,
    val onAppClick: (SupportedApp) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter: setApps copies entries into it rather than keeping the caller's list,
     * so later changes to that list are not shown.
     */
    private val apps = mutableListOf<SupportedApp>()
    internal val disposables = CompositeDisposable()

    fun setApps(newList: List<SupportedApp>) {
        // Lists with equal elements in the same order skip the reset and redraw. Any other list
        // replaces the contents, and every row rebinds through notifyDataSetChanged.
        if (apps == newList) {
            return
        }
        apps.clear()
        apps.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = apps.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as AppItemHolder) {
            // Stored so the click listener set in the holder's init reports the app bound most
            // recently, not the one bound when the holder was created.
            this.app = apps[position]
            nameView.text = apps[position].appName
            // Each bind disposes the holder's earlier image load before starting a new one, so a
            // recycled holder only receives the result for its current app.
            logoLoad?.let { disposables.remove(it) }
            val load = imageService.loadImage(apps[position].logo)
                .compose(RxUtils.applyObservableIoTransformer<Bitmap>())
                .subscribe(BitmapConsumer<Any>(this), PlaceholderErrorConsumer(this))
            logoLoad = load
            // Also kept in the adapter-wide set, so disposing that set stops every pending logo
            // load at once.
            disposables.add(load)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AppItemHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    inner class AppItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var app: SupportedApp
        var logoLoad: Disposable? = null
        val logoView: AppCompatImageView = itemView.findViewById(R.id.iv_app_logo)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_app_name)

        init {
            itemView.setOnClickListener {
                onAppClick(app)
            }
        }
    }
}
