/*
 * Tab title string resources indexed by pager position, 0 then 1.
 */
package com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.main

import com.elvivan.clientapp.R

val titleIds = arrayOf(
    R.string.my_gifts,
    R.string.gift_exchange

)
