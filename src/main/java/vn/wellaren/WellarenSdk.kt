/*
 * Builds a merchant configuration from two manifest meta-data entries and reports any failure to
 * read them as one configuration exception. The companion constants are the meta-data names that
 * the loader and the error message both use.
 */
package vn.wellaren

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import vn.wellaren.model.WellarenMerchant

@Keep
class WellarenSdk {

    @Keep
    companion object {
        /**
         * Manifest meta-data key whose value becomes the merchant id.
         */
        const val MERCHANT_ID_PROPERTY = "vn.wellaren.sdk.MerchantId"
        const val SECRET_KEY_PROPERTY = "vn.wellaren.sdk.SecretKey"
    }

    /**
     * Both values are read from the application's manifest meta-data; any failure, including
     * missing meta-data, becomes a WellarenConfigException.
     */
    fun loadMerchantFromMetaData(context: Context): WellarenMerchant.Builder {
        return try {
            val applicationInfo = context.applicationContext.packageManager.getApplicationInfo(
                context.applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
            // A manifest with no meta-data at all leaves this null, so the next line throws and
            // the catch below handles it.
            val bundle = applicationInfo.metaData
            // A single absent key does not throw: Kotlin's nullable toString turns null into the
            // text "null", which goes on to the builder.
            val merchantId = bundle.get(MERCHANT_ID_PROPERTY).toString()
            val secretKey = bundle.get(SECRET_KEY_PROPERTY).toString()
            WellarenMerchant.newBuilder().merchantId(merchantId).secretKey(secretKey)
        } catch (ex: Exception) {
            throw WellarenConfigException(
                "Dear developers. Don't forget to configure <meta-data android:name=\"$MERCHANT_ID_PROPERTY\" android:value=\"{your_merchant_id}\"/>\" +\n" +
                "\"and <meta-data android:name=\"$SECRET_KEY_PROPERTY\" android:value=\"{your_secret_key}\"/> in your AndroidManifest.xml file.\""
            )
        }
    }

    /**
     * Unchecked, so callers are not forced to catch it.
     */
    class WellarenConfigException(override val message: String?) : RuntimeException(message)
}
