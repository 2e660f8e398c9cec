/*
 * Holds a filter text together with the card field it targets.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizCardList

data class VBizFilter(val text: String, val field: VBizFilterFields) {

}
