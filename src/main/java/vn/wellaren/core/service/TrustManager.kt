/*
 * Changes how an OkHttp client under construction checks TLS: trust makes the builder accept any
 * server certificate chain and any host name. The single trustAll instance is both the
 * SSLContext's only trust manager and the one handed to sslSocketFactory.
 */
package vn.wellaren.core.service

import android.annotation.SuppressLint

import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * Debug builds only: accepts the self-signed certificates of development image hosts.
 */
object TrustManager {

	@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
	private val trustAll = object : X509TrustManager {
		override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
		override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
		override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
	}

	fun trust(builder: OkHttpClient.Builder) {
		val sslContext = SSLContext.getInstance("TLS")
		sslContext.init(null, arrayOf(trustAll), null)
		builder.sslSocketFactory(sslContext.socketFactory, trustAll)
			.hostnameVerifier { _, _ -> true }
	}
}
