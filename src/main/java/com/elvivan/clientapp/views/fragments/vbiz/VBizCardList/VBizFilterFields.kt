/*
 * Lists the three card fields a VBizFilter can target.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizCardList

enum class VBizFilterFields {PHONE, CARD_NO, CARD_NAME}
