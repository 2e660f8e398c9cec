/*
 * Shows one inbox message passed in the intent: its title, its HTML content as plain text, and its
 * date. Opening any message clears the saved unread flag. When the message names a page, tapping
 * the content returns that name to the caller and closes the screen.
 */
package com.elvivan.clientapp.views.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.format.DateFormat
import android.widget.TextView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.VnsGCMMessage
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import java.util.Date

/**
 * One message of the inbox (extra_message), opened from its notification or from the message list.
 */
class NotificationDetail : VnsActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        @Suppress("DEPRECATION")
        val message = intent.getSerializableExtra("extra_message") as VnsGCMMessage? ?: return finish()
        findViewById<TextView>(R.id.title).text = message.title
        findViewById<TextView>(R.id.content).text = message.content?.let { Html.fromHtml(it).toString() } ?: ""
        // The message time is in seconds.
        findViewById<TextView>(R.id.time).text = DateFormat.getDateFormat(this).format(Date(message.time * 1000))
        // Cleared for any message opened, not only the newest, so the unread mark disappears after
        // viewing one message.
        PersistentDataUtils.putBoolean(R.string.saved_have_unread_message, false)
        // A message that names a page of the app (its extra info, e.g. "ExchangeLoyaltyPoint")
        // opens it when tapped, through the list that opened this screen.
        message.extraInfo?.takeIf { it.isNotEmpty() }?.let { location ->
            findViewById<TextView>(R.id.content).setOnClickListener {
                // The caller reads extra_navigation_location from this result to decide which page
                // to open.
                setResult(RESULT_OK, Intent().putExtra("extra_navigation_location", location))
                finish()
            }
        }
    }
}
