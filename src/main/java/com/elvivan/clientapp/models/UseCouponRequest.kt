/*
 * Groups passenger, request, trip and coupon identifiers; only TripStartTimeUnix has a default
 * (0).
 */
package com.elvivan.clientapp.models

class UseCouponRequest(
    var PassengerId:Int,
    var RequestId:Int,
    var TripId:Int,
    var TripStartTimeUnix:Long = 0,
    var CouponCode:String,
    var CouponId:Int,
    var PointsTripUpdateLogID:Long,
)
