/*
 * Defines the internal app codes expected in the AppCode field, plus the package names and the
 * single scheme that SupportedApp maps them to.
 */
package vn.wellaren.paymentsdk.data.model

/**
 * These codes must match incoming AppCode values exactly, because appPackageName compares them
 * with ==. Some codes, such as AIRPAY for ShopeePay, differ from the app's display name.
 */
internal const val APP_ZALO_PAY = "ZALOPAY"
internal const val APP_WELLAREN = "WELLAREN"
internal const val APP_MOMO = "MOMO"
internal const val APP_VPB = "VPBA1"
internal const val APP_SHOPEEPAY = "AIRPAY"
internal const val APP_FOXPAY = "FOXA1"
internal const val APP_SMARTPAY = "SMARTPAY"

// Package names of the supported apps
internal const val APP_SMARTPAY_PACKAGE_NAME = "vn.com.paysmart"
/**
 * SMARTPAY has a package name but no scheme override, so like every app except ZaloPay it uses the
 * caller's default scheme.
 */
internal const val APP_ZALOPAY_PACKAGE_NAME = "vn.com.vng.zalopay"
internal const val APP_MOMO_PACKAGE_NAME = "com.mservice.momotransfer"
internal const val APP_WELLAREN_PACKAGE_NAME = "vn.wellaren"
internal const val APP_VPB_PACKAGE_NAME = "com.vnpay.vpbankonline"
internal const val APP_SHOPEEPAY_PACKAGE_NAME = "com.beeasy.toppay"
internal const val APP_FOXPAY_PACKAGE_NAME = "com.ftel.foxpay"

// Zalo Pay scheme
internal const val APP_ZALO_PAY_SCHEME = "zalopay://pay"
