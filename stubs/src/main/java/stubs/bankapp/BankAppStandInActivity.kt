// Stand-in for a bank's app that the payment SDK's app-to-app method opens (a separate app on a
// real phone, which can't be had here). It takes the app link that the payment backend stand-in
// issues (standin://pay?order=..&confirm=..&return=..), confirms the order's payment with the
// backend, then opens the merchant's return link with the order number, as a bank's app does.
package stubs.bankapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.net.HttpURLConnection
import java.net.URL

class BankAppStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data ?: return finish()
        val order = link.getQueryParameter("order").orEmpty()
        Thread {
            (URL(link.getQueryParameter("confirm")).openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write("""{"OrderID":"$order"}""".toByteArray()) }
                inputStream.close()
            }
            runOnUiThread {
                val back = Uri.parse(link.getQueryParameter("return")).buildUpon().appendQueryParameter("order_no", order).build()
                startActivity(Intent(Intent.ACTION_VIEW, back))
                finish()
            }
        }.start()
    }
}
