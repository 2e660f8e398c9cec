/*
 * Hosts the app's pages in one container, switched from a navigation drawer. All page changes go
 * through MainViewModel.selectedNavigationItem: drawer taps, the back button, finished bookings
 * and NavigationDrawerItemChanged bus events set an item id, and the observer calls showPage.
 * showPage swaps the fragment only when the page for that id is not already present. On first
 * creation the backend's banners are fetched and shown once as a promotion dialog. Bus events
 * arrive only between onStart and onStop.
 */
package com.elvivan.clientapp.views.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvivan.clientapp.R
import com.elvivan.clientapp.views.vcard.VCardListFragment
import com.elvivan.clientapp.views.fragments.vbiz.VBizCardList.VBizCardListFragment
import com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment.ProvincialFareFragment
import com.elvivan.clientapp.databinding.ListNavigationDrawerHeaderBinding
import com.elvivan.clientapp.databinding.ListNavigationDrawerItemBinding
import com.elvivan.clientapp.events.NavigationDrawerItemChanged
import com.elvivan.clientapp.listeners.OnBackPressListener
import com.elvivan.clientapp.managers.BusProvider
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.Banners
import com.elvivan.clientapp.network.BannerService
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.viewmodels.NavigationDrawerItem
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.elvivan.clientapp.views.fragments.NewBookingFragment
import com.elvivan.clientapp.views.fragments.VnsGcmMessageFragment.VnsGCMMessageFragment
import com.elvivan.clientapp.views.fragments.dialogs.LanguageDialogFragment
import com.elvivan.clientapp.views.fragments.dialogs.PromotionDialogFragment
import com.elvivan.clientapp.views.fragments.loyalty.RewardList.RewardListFragment
import com.squareup.otto.Subscribe
import retrofit.client.Response

/**
 * Main screen: the booking page first, the other pages (gifts, messages, provincial fares, payment
 * methods, business cards) and the language through the navigation drawer. Pages switch the drawer item through MainViewModel or
 * NavigationDrawerItemChanged. The backend's promotions show once when it opens.
 */
class MainActivity : VnsActionBarActivity(), NewBookingFragment.OnNewBookingListener {

    /**
     * Kept across configuration changes by viewModels(), so the selected page survives rotation.
     */
    class MainViewModel : ViewModel() {
        /**
         * Holds an item id (one of the ITEM_ constants), not a list position; it starts at
         * ITEM_BOOKING.
         */
        val selectedNavigationItem = MutableLiveData(0)

        fun selectNavigationItem(index: Int) {
            selectedNavigationItem.value = index
        }
    }

    private val viewModel: MainViewModel by viewModels()
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationItems: List<NavigationDrawerItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }

        // The list order is the drawer order. Lookups elsewhere go by id, so the ids do not have
        // to match the positions.
        navigationItems = listOf(
            NavigationDrawerItem(ITEM_BOOKING, getString(R.string.title_booking), R.drawable.ic_nearby_taxi_marker),
            NavigationDrawerItem(ITEM_REWARDS, getString(R.string.gift_exchange), R.drawable.ic_lucky_prize_logo),
            NavigationDrawerItem(ITEM_MESSAGES, getString(R.string.title_messages), R.drawable.ic_mail_outline_24dp),
            NavigationDrawerItem(ITEM_LANGUAGE, getString(R.string.title_language), R.drawable.ic_flag_uk_24dp),
            NavigationDrawerItem(ITEM_PROVINCIAL_FARES, getString(R.string.title_provincial_fares), R.drawable.ic_nearby_taxi_marker),
            NavigationDrawerItem(ITEM_PAYMENT_METHODS, getString(R.string.title_payment_methods), R.drawable.ic_payment_domestic_wrapped),
            NavigationDrawerItem(ITEM_BUSINESS_CARDS, getString(R.string.title_business_cards), R.drawable.ic_payment_domestic_wrapped))
        val drawer = findViewById<ListView>(R.id.navigation_drawer)
        val header = ListNavigationDrawerHeaderBinding.inflate(layoutInflater, drawer, false)
        header.fullName.text = (application as VnsApplication).currentUser?.name ?: getString(R.string.text_guest)
        // The header is added as not selectable, but it still takes position 0. Click positions
        // are therefore offset by headerViewsCount: tapping the first item gives position 1, and 1
        // − 1 = index 0.
        drawer.addHeaderView(header.root, null, false)
        drawer.adapter = DrawerAdapter()
        drawer.setOnItemClickListener { _, _, position, _ ->
            drawerLayout.closeDrawer(GravityCompat.START)
            val item = navigationItems[position - drawer.headerViewsCount]
            // Language opens a dialog rather than a page, so the selected item and the shown page
            // stay unchanged.
            if (item.id == ITEM_LANGUAGE) LanguageDialogFragment().show(supportFragmentManager, "language")
            else viewModel.selectNavigationItem(item.id)
        }
        // LiveData delivers its current value when observation starts, so the booking page (id 0)
        // appears on a first launch; after recreation the kept value is delivered and showPage
        // finds the fragment already present.
        viewModel.selectedNavigationItem.observe(this) { showPage(it) }
        // Skipped on recreation, so promotions show once per launch and not again on rotation.
        if (savedInstanceState == null) showPromotions()

        // Back closes the drawer first, then lets the page consume it, then falls back to the
        // booking page, and only closes the activity from the booking page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val page = supportFragmentManager.findFragmentById(R.id.container)
                when {
                    drawerLayout.isDrawerOpen(GravityCompat.START) -> drawerLayout.closeDrawer(GravityCompat.START)
                    page is OnBackPressListener && page.suppressBackPress() -> {}
                    // From any page other than booking, back returns to booking instead of
                    // exiting.
                    viewModel.selectedNavigationItem.value != ITEM_BOOKING -> viewModel.selectNavigationItem(ITEM_BOOKING)
                    else -> finish()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started; events posted while the activity is stopped are not
        // received here.
        BusProvider.getInstance().register(this)
    }

    override fun onStop() {
        BusProvider.getInstance().unregister(this)
        super.onStop()
    }

    private fun showPromotions() {
        val language = (application as VnsApplication).getCurrentLanguage()
        // Failure handling is left to LoggedInCallback; this screen only reacts to success.
        VnsApiClient.createService(BannerService::class.java).get(language, object : LoggedInCallback<Banners>(this@MainActivity) {
            override fun success(banners: Banners?, response: Response?) {
                val images = banners?.images
                // Nothing is shown when the activity is finishing or the response has no images,
                // whether they are null or empty.
                if (banners != null && !isFinishing && !images.isNullOrEmpty()) {
                    val dialog = PromotionDialogFragment.newInstance(ArrayList(images), banners.detailUrl)
                    supportFragmentManager.beginTransaction()
                        .add(dialog, PromotionDialogFragment.TAG)
                        .commitAllowingStateLoss()
                }
            }
        })
    }

    @Subscribe
    fun onNavigationDrawerItemChanged(event: NavigationDrawerItemChanged) {
        // The event's position is used as an item id, so it must be one of the ITEM_ constants.
        viewModel.selectNavigationItem(event.position)
    }

    private fun showPage(item: Int) {
        val tag = "page_$item"
        // The title is set even when the page already exists. An id absent from navigationItems
        // makes first throw.
        findViewById<Toolbar>(R.id.toolbar).title = navigationItems.first { it.id == item }.title
        // The same page is already in the container, so it is kept with its state rather than
        // recreated.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        // ITEM_BOOKING falls to the else branch together with any id not listed.
        val page: Fragment = when (item) {
            ITEM_REWARDS -> RewardListFragment.newInstance()
            ITEM_MESSAGES -> VnsGCMMessageFragment.newInstance()
            ITEM_PROVINCIAL_FARES -> ProvincialFareFragment.newInstance()
            ITEM_PAYMENT_METHODS -> VCardListFragment.newInstance()
            ITEM_BUSINESS_CARDS -> VBizCardListFragment.newInstance(1)
            else -> NewBookingFragment.newInstance()
        }
        // Not added to the back stack; back navigation between pages is handled by the back
        // callback instead.
        supportFragmentManager.beginTransaction().replace(R.id.container, page, tag).commit()
    }

    override fun onDoneBooking(uri: Uri?) {
        // Returns to the booking page; if it is already shown, showPage leaves the existing
        // fragment in place.
        viewModel.selectNavigationItem(ITEM_BOOKING)
    }

    private inner class DrawerAdapter : BaseAdapter() {
        override fun getCount() = navigationItems.size

        override fun getItem(position: Int) = navigationItems[position]

        /**
         * Uses the item id as the list row id, so a row id equals its ITEM_ constant.
         */
        override fun getItemId(position: Int) = navigationItems[position].id.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row by binding to it, inflating a new one only when none is
            // offered.
            val binding = convertView?.let { ListNavigationDrawerItemBinding.bind(it) }
                ?: ListNavigationDrawerItemBinding.inflate(layoutInflater, parent, false)
            val item = navigationItems[position]
            binding.icon.setImageResource(item.iconResource)
            binding.text1.text = item.title
            // The highlight compares against the selected id at the time the row is drawn.
            binding.highlight.visibility = if (item.id == viewModel.selectedNavigationItem.value) View.VISIBLE else View.INVISIBLE
            return binding.root
        }
    }

    companion object {
        const val ITEM_BOOKING = 0
        const val ITEM_REWARDS = 1
        const val ITEM_MESSAGES = 2
        const val ITEM_LANGUAGE = 3
        const val ITEM_PROVINCIAL_FARES = 4
        const val ITEM_PAYMENT_METHODS = 5
        const val ITEM_BUSINESS_CARDS = 6
    }
}
