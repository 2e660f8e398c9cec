/*
 * Parcelable holder of an app's code, name and logo URL, each defaulting to empty.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppWrapper(val appCode:String = "", val appName: String = "", val logoUrl:String= ""): Parcelable
