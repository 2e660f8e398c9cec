// Stand-in for the taxi backend behind com.elvivan.clientapp.network (Retrofit 1), which can't be
// had. It answers the endpoints the app's jobs call from the requests and a small in-memory state:
// passengers (a phone, a password, activated or not, points, gifts, payment cards, lucky-prize
// tickets, trips shared with them), the tokens signed-in passengers hold, their devices and booking
// requests, the regions, a few places, taxis with their drivers and gifts. Sign-in is a plain
// stand-in: a phone with its password gets a token. It also plays the drivers' side of a booking
// (accept, arrive, start, end, cancel, no taxi, payment request): each changes the request and hands
// the push the real backend would send to `pushes`. Start it with the command in README.
package stubs.servers

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

class TaxiBackendStandIn(port: Int = DEFAULT_PORT) {

    /** An answer other than 200, with its body. */
    class Failure(val status: Int, val body: String) : RuntimeException(body)

    class Passenger(val id: Int, val mobile: String, var password: String, var activated: Boolean, val name: String) {
        var points = 0
        val exchangedGifts = mutableListOf<MutableMap<String, Any>>()
        val cards = mutableListOf<Card>()
        var luckyTickets = 0
        /** The payment a driver last asked this passenger for, until it is paid. */
        var paymentRequest: Map<String, Any?>? = null
        /** Trips other riders shared with this one. */
        val sharedTrips = mutableListOf<BookingRequest>()
        /** Payments made: card id, amount, trip. */
        val payments = mutableListOf<Map<String, Any>>()
    }

    /** A payment method of a passenger: 1 VNS card, 2 MoMo wallet, 999 prepaid wallet. */
    class Card(val passengerPaymentId: Int, val type: Int, val cardNo: String, var balance: Double, var pin: String) {
        var changePinNextTime = false
        var disabledPin = false
        var momoLimit = 2_000_000.0
        /** When a prepaid wallet expires (unix seconds): a year after it was added. */
        var walletExpiredTime = System.currentTimeMillis() / 1000 + 365L * 86_400
    }

    class MomoSale(val passenger: Passenger, val payment: Map<*, *>) {
        var approved = false
        var paid = false
    }

    class BizCard(val id: Int, val admin: Passenger, val label: String, val cardNo: String, val quota: Double, val usage: Double) {
        val accounts = java.util.concurrent.CopyOnWriteArrayList<BizAccount>()
        /** Payments made with the card: when (unix seconds), taxi, fare, amount and whether its owner paid. */
        val payments = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any>>()
    }

    class BizAccount(val id: Int, val name: String, val mobile: String, val owner: Boolean) {
        var pin = ""
    }

    class BookingRequest(val id: Int, val passengerId: Int, var status: Int, val pickingAddress: String) {
        var cancelReason = 0
        var cabType = 0
        var tip = 0.0
        var arrivingAddress: String? = null
        val requestDate = (System.currentTimeMillis() / 1000).toInt()
        var taxi: Point? = null
        var tripId = 0
        var fee = 0.0
        var distance = 0.0
        var rating = 0
        var ratingComment: String? = null
        var ratingReviews = listOf<Int>()
        /** The coupon applied to this request, if any. */
        var coupon: Map<String, Any>? = null
        /** The status the rider last read, before choosing a cancel reason. */
        var statusRead = status
    }

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val ids = AtomicInteger(100)
    val passengers = ConcurrentHashMap<String, Passenger>()
    /** Access token to the passenger it was issued for. */
    val tokens = ConcurrentHashMap<String, Passenger>()
    /** Addresses of the promotion banners the home screen shows. */
    val banners = mutableListOf<String>()
    /** The banner images asked for, by path. */
    val imagesServed = java.util.concurrent.CopyOnWriteArrayList<String>()
    /** Device token per passenger id. */
    val devices = ConcurrentHashMap<Int, String>()
    val requests = ConcurrentHashMap<Int, BookingRequest>()
    /** MoMo sales over the wallet's limit, by request id, until the MoMo side approves them. */
    val momoSales = ConcurrentHashMap<Int, MomoSale>()
    /** Where the pushes of the drivers' side go (passenger id, push data), as the real backend sends them through Firebase. */
    var pushes: ((Int, Map<String, String>) -> Unit)? = null
    /** The payment backend that pays top-up orders; without it no top-up is paid. */
    var paymentBackend: PaymentBackendStandIn? = null
    /** Top-up orders: id to passenger, the cash paid and the amount credited. */
    val topUps = ConcurrentHashMap<Int, Triple<Passenger, Double, Double>>()
    /** Vpoint link requests by id: the rider, the card number and the OTP sent to the rider's phone. */
    val vpointLinks = ConcurrentHashMap<Int, Triple<Passenger, String, String>>()
    val bizCards = java.util.concurrent.CopyOnWriteArrayList<BizCard>()
    private var luckyOpenings = 0

    val port: Int get() = server.address.port

    fun start(): TaxiBackendStandIn {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    fun addPassenger(mobile: String, password: String, activated: Boolean = true, name: String = mobile): Passenger =
        Passenger(ids.incrementAndGet(), mobile, password, activated, name).also { passengers[mobile] = it }

    fun addCard(passenger: Passenger, type: Int, balance: Double, pin: String = "123456"): Card =
        Card(ids.incrementAndGet(), type, "9704${ids.get()}", balance, pin).also { passenger.cards += it }

    /** A booking of the passenger waiting for a taxi (status 12), as the booking screen makes one. */
    /** A business card the admin manages, with its owner's account. */
    fun addBizCard(admin: Passenger, label: String, ownerName: String, ownerPhone: String, quota: Double, usage: Double): BizCard =
        BizCard(ids.incrementAndGet(), admin, label, "8888${ids.get()}", quota, usage).also {
            it.accounts += BizAccount(ids.incrementAndGet(), ownerName, ownerPhone, true)
            bizCards += it
        }

    private fun bizCardsOf(admin: Passenger) = bizCards.filter { it.admin === admin }

    private fun bizCardOf(admin: Passenger, id: Int?) = bizCardsOf(admin).firstOrNull { it.id == id } ?: throw Failure(400, "\"No such card\"")

    private fun borrowedAccount(admin: Passenger, body: String): Pair<BizCard, BizAccount> {
        val id = (gson.fromJson(body, Map::class.java)["PassengerPaymentID"] as? Number)?.toInt()
        return bizCardsOf(admin).firstNotNullOfOrNull { card -> card.accounts.firstOrNull { it.id == id }?.let { card to it } }
            ?: throw Failure(400, "\"No such account\"")
    }

    /** The month's export: one line per card with its owner and usage. */
    private fun export(exchange: HttpExchange, path: String) {
        val adminId = path.substringAfter("/exports/vbiz-").substringBefore("-").toIntOrNull()
        val lines = listOf("CardNo,CardLabel,Owner,Quota,Usage") + bizCards.filter { it.admin.id == adminId }
            .map { "${it.cardNo},${it.label},${it.accounts.first { a -> a.owner }.name},${it.quota.toLong()},${it.usage.toLong()}" }
        val bytes = lines.joinToString("\n").toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/csv; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun BizCard.info() = (accounts.firstOrNull { it.owner } ?: BizAccount(0, "", "", true)).let { owner ->
        mapOf("ID" to id, "CardLabel" to label, "CardNo" to cardNo, "Quota" to quota, "CurrentUsage" to usage, "CardUsage" to usage,
            "Remain" to quota - usage, "IsActive" to true, "IsAvailable" to 1, "IsLocked" to false, "OwnerFullName" to owner.name,
            "OwnerPhone" to owner.mobile, "OwnerPhoneFullName" to owner.name, "OwnerDeptName" to "", "RegisterPhone" to owner.mobile,
            "VCardPersonalInfoID" to owner.id, "ValidFrom" to 1_700_000_000, "ValidTo" to 1_900_000_000L, "IsOwnerChangedPIN" to 1,
            "BusinessName" to BUSINESS_NAME)
    }

    fun addRequest(passenger: Passenger, status: Int = 12, address: String = "Ben Thanh Market"): BookingRequest =
        BookingRequest(ids.incrementAndGet(), passenger.id, status, address).also { requests[it.id] = it }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.lowercase()
        if (path.startsWith("/banners/")) return image(exchange, path)
        if (path.startsWith("/exports/")) return export(exchange, path)
        val query = params(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.bufferedReader().readText()
        val (status, text) = try {
            200 to gson.toJson(route(path, exchange, query, body))
        } catch (failure: Failure) {
            failure.status to failure.body
        }
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, exchange: HttpExchange, query: Map<String, String>, body: String): Any? = when (path) {
        "/login" -> login(params(body))
        "/api/passenger/me" -> signedIn(exchange).let {
            mapOf("Id" to it.id, "Name" to it.name, "Mobile" to it.mobile)
        }
        "/api/passenger/senddeviceinfo" -> {
            val device = gson.fromJson(body, Map::class.java)
            val passengerId = (device["PassengerID"] as? Number)?.toInt() ?: throw Failure(400, "\"No passenger\"")
            devices[passengerId] = device["DeviceToken"] as? String ?: throw Failure(400, "\"No device token\"")
            true
        }
        "/api/passenger/checkactivecode" -> {
            val passenger = passengers[query["unactivephone"]] ?: throw Failure(400, "\"Unknown phone\"")
            // The code the activation SMS carries: the last four digits of the phone.
            if (query["activecode"] != passenger.mobile.takeLast(4)) throw Failure(400, "\"Wrong code\"")
            passenger.activated = true
            true
        }
        "/api/passenger/resendactivecode" -> {
            passengers[query["phonenumber"]]?.takeIf { !it.activated } ?: throw Failure(400, "\"Unknown phone\"")
            true
        }
        "/api/passenger/getrequestinfo" -> requestOf(exchange, query).also { it.statusRead = it.status }.info()
        // A trip another rider shared with this one.
        "/api/passenger/getrequestinfoofsharedtrip" -> signedIn(exchange).let { passenger ->
            val request = passenger.sharedTrips.firstOrNull { it.id == query["requestid"]?.toIntOrNull() }
                ?: throw Failure(404, "\"No such request\"")
            request.info()
        }
        "/api/passenger/ratetrip" -> {
            val rating = gson.fromJson(body, Map::class.java)
            val request = requestOf(exchange, mapOf("requestid" to (rating["RequestId"] as? Number)?.toInt().toString()))
            if (request.status != ENDED) throw Failure(400, "\"The trip has not ended\"")
            request.rating = (rating["Rating"] as? Number)?.toInt() ?: throw Failure(400, "\"No rating\"")
            request.ratingComment = rating["TripComment"] as? String
            request.ratingReviews = listOf("ReviewId1", "ReviewId2", "ReviewId3").map { (rating[it] as? Number)?.toInt() ?: 0 }
            true
        }
        "/api/passenger/gettaxigps" -> signedIn(exchange).let {
            val taxi = TAXIS.firstOrNull { it.id == query["cabid"]?.toIntOrNull() } ?: throw Failure(404, "\"No such taxi\"")
            mapOf("GpsLat" to taxi.lat, "GpsLong" to taxi.lng)
        }
        "/api/passenger/cancelrequest" -> requestOf(exchange, query).let {
            val reason = query["reasonid"]?.toIntOrNull() ?: 0
            if (reason !in 31..36) throw Failure(400, "\"Unknown reason\"")
            // A driver took the request after the rider read it waiting.
            if (it.status == ACCEPTED && it.statusRead != ACCEPTED) throw Failure(400, "\"A driver has taken the request\"")
            it.status = CANCELLED
            it.cancelReason = reason
            true
        }
        "/api/passenger/mobileappconfigs" -> mapOf(
            "ID" to true, "VCardEnabled" to true, "TipsEnabled" to true, "VPointEnabled" to true, "MoMoEnabled" to true,
            "VnsPayEnabled" to true, "WellarenTopUpEnabled" to true, "RequestTaxiDistanceMeter" to 3000, "UserResponseMs" to 30000
        )
        "/api/system/getappversion" -> mapOf("Version" to CURRENT_VERSION, "IsForceUpdate" to false)
        "/api/system/getallregionboundary" -> REGIONS
        "/api/passenger/getaccumpoints" -> signedIn(exchange).points
        "/api/passenger/getmembercardinfo" -> signedIn(exchange).let { emptyMap<String, Any>() }
        "/api/passenger/getlistgift" -> GIFTS
        "/api/passenger/getlistgiftbypassenger" -> signedIn(exchange).exchangedGifts
        // -1: not enough points for the gift.
        "/api/passenger/changegift" -> {
            val passenger = signedIn(exchange)
            val id = (gson.fromJson(body, Map::class.java)["Id"] as? Number)?.toInt()
            val gift = GIFTS.firstOrNull { it["Id"] == id } ?: throw Failure(400, "-2")
            val cost = gift["Point"] as Int
            if (passenger.points < cost) throw Failure(400, "-1")
            passenger.points -= cost
            passenger.exchangedGifts += mutableMapOf("ID" to ids.incrementAndGet(), "CouponId" to ids.get(), "DisplayName" to gift["Name"]!!,
                "CouponCode" to "GIFT${ids.get()}", "CouponType" to 1, "CouponAmount" to gift["Amount"]!!,
                "CouponValidTo" to VALID_TO.format(java.util.Date(System.currentTimeMillis() + 30L * 86_400_000)))
            GIFTS
        }
        "/api/passenger/getlastsharedtrips" -> signedIn(exchange).sharedTrips.map { trip ->
            val owner = passengers.values.first { it.id == trip.passengerId }
            mapOf("Name" to owner.name, "Mobile" to owner.mobile, "RequestId" to trip.id, "RequestDateTime" to trip.requestDate)
        }
        "/api/passenger/getnotificationsforupvip" -> signedIn(exchange).let { emptyList<Any>() }
        "/api/passenger/getbanners" -> mapOf("Images" to banners)
        "/api/passenger/estimatedistanceandprice" -> {
            val trip = gson.fromJson(body, Map::class.java).mapValues { (it.value as? Number)?.toDouble() ?: 0.0 }
            val from = Point(0, "", "", "", "", trip.getValue("FromLat"), trip.getValue("FromLng"))
            // Roads are taken as 1.3 times the straight line.
            val km = Math.round(from.distanceTo(trip.getValue("ToLat"), trip.getValue("ToLng")) * 1.3 / 100) / 10.0
            mapOf("estimateddistance" to km, "signatures" to "standin-${km}",
                "vbdresponse" to mapOf("IsSuccess" to true, "Value" to mapOf("FullPath" to listOf(listOf(listOf(
                    trip["FromLng"], trip["FromLat"], trip["ToLng"], trip["ToLat"]))))),
                "estimatedprice" to FARES.flatMap { (cabType, perKm) ->
                    listOf(0, 1).map { deal ->
                        mapOf("cabtype" to cabType, "isdeal" to deal, "estimatedprice" to Math.round((12_000 + perKm * km) / 1000) * 1000.0,
                            "signatures" to "standin-$cabType-$deal")
                    }
                })
        }
        // The web geocoder the address lookup falls back to.
        "/maps/api/geocode/json" -> {
            // Only latlng is read, and at most one result comes back, holding just
            // formatted_address; Google's Geocoding API also needs a key, and its results carry
            // address_components, geometry, place_id and types.
            val (lat, lng) = (query["latlng"] ?: "").split(",").mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
                ?: throw Failure(400, "{\"status\":\"INVALID_REQUEST\"}")
            val place = placeNear(lat, lng) ?: return mapOf("status" to "ZERO_RESULTS", "results" to emptyList<Any>())
            mapOf("status" to "OK", "results" to listOf(mapOf("formatted_address" to
                listOf(place.name, place.street, place.district, place.city).filter { it.isNotEmpty() }.joinToString(", "))))
        }
        "/api/passenger/getluckyprizeprogramconfig" -> signedIn(exchange).let { LUCKY_CAMPAIGN }
        "/api/passenger/getluckyprogram4psgr" -> mapOf("TicketCount" to signedIn(exchange).luckyTickets)
        // Each opening takes a ticket; the prizes come round in turn, every third envelope empty.
        "/api/passenger/openluckyprize" -> signedIn(exchange).let { passenger ->
            if (passenger.luckyTickets <= 0) throw Failure(400, "\"No ticket left\"")
            passenger.luckyTickets--
            val prize = LUCKY_PRIZES.getOrNull(luckyOpenings++ % (LUCKY_PRIZES.size + 1))
            mapOf("PrizeId" to (prize?.get("PrizeId") ?: 0), "UnluckyMessageVN" to prize?.get("PrizeNameVN"),
                "UnluckyMessageEN" to (prize?.get("PrizeNameEN") ?: "Better luck next time"))
        }
        "/api/passenger/getpaymentrequestinfofromdriver" ->
            signedIn(exchange).paymentRequest ?: throw Failure(404, "\"No payment request\"")
        "/api/passenger/vbdwhathere" -> placeNear(query.double("lat"), query.double("lng")).let {
            if (it == null) mapOf("IsSuccess" to false, "Error" to "No known place near here")
            else mapOf("IsSuccess" to true, "Value" to it.asVbdPlace())
        }
        "/api/passenger/vbdgeocode" -> {
            val wanted = (gson.fromJson(body, Map::class.java)["address"] as? String).orEmpty()
            val found = PLACES.filter { wanted.isNotBlank() && it.name.contains(wanted, ignoreCase = true) }
            mapOf("IsSuccess" to true, "TotalCount" to found.size, "List" to found.map { it.asVbdPlace() })
        }
        "/api/passenger/nearbydrivers" -> {
            val lat = query.double("gpslat")
            val lng = query.double("gpslong")
            val near = TAXIS.filter { it.distanceTo(lat, lng) <= NEARBY_METERS }.sortedBy { it.distanceTo(lat, lng) }
            mapOf("result" to near.take(query["number"]?.toIntOrNull() ?: near.size).map {
                mapOf("CabId" to it.id, "CabNo" to it.name, "Plate" to it.street, "CabType" to it.number.toInt(), "GpsLat" to it.lat, "GpsLong" to it.lng)
            })
        }
        "/api/passenger/requesttrip" -> {
            val trip = gson.fromJson(body, Map::class.java)
            val request = addRequest(signedIn(exchange), address = trip["PickingAddress"] as? String ?: "")
            request.cabType = (trip["CabType"] as? Number)?.toInt() ?: 0
            request.tip = (trip["IntendedTip"] as? Number)?.toDouble() ?: 0.0
            request.arrivingAddress = trip["ArrivingAddress"] as? String
            mapOf("RequestId" to request.id)
        }
        "/api/system/getsummaryregionboundary" -> REGIONS.map {
            mapOf("RegionID" to (it["LocationCallCenter"] as Map<*, *>)["RegionID"].toString().toInt(), "Boundary" to it["Boundary"])
        }
        // Provincial routes of a region and their fares by taxi group.
        "/api/passenger/getlistroutes" -> signedIn(exchange).let {
            ROUTES.filter { it["Region"] == query["regionid"]?.toIntOrNull() }.map { it - "Region" - "Prices" }
        }
        "/api/passenger/getpricebyrouteforclientapp" -> signedIn(exchange).let {
            val route = ROUTES.firstOrNull { it["ID"] == query["route"]?.toIntOrNull() && it["Region"] == query["region"]?.toIntOrNull() }
                ?: throw Failure(404, "\"No such route\"")
            @Suppress("UNCHECKED_CAST")
            (route["Prices"] as List<Pair<Map<String, Any>, Int>>).map { (group, perKm) ->
                mapOf("TaxiGroup" to group, "PriceInfo" to (route["SubRoutes"] as List<Pair<String, Int>>).map { (name, km) ->
                    mapOf("TaxiGroup" to group, "SubRouteName" to name, "Distance" to km, "Time_1c" to km / 50.0,
                        "Price_1c" to km * perKm, "Time_2c" to km / 25.0, "Price_2c" to km * perKm * 18 / 10)
                })
            }
        }
        "/api/callcenter/getcallcenterpriceparamsbyregion" -> signedIn(exchange).let {
            listOf(mapOf("Name" to "WaitingPerHour", "Value" to 60_000))
        }
        else -> paymentRoute(path, exchange, query, body)
    }

    /** The rider's payment methods, paying with them, their PINs, top-ups, coupons and MoMo. */
    private fun paymentRoute(path: String, exchange: HttpExchange, query: Map<String, String>, body: String): Any? = when (path) {
        "/api/passenger/getlistvcardbypassenger" -> signedIn(exchange).cards.map { it.asVCard() }
        "/api/momov2/remove-token" -> signedIn(exchange).cards.removeIf { it.type == 2 }.let { mapOf("Message" to "Unlinked") }
        // Linking a Vpoint card sends an OTP to the rider (printed here); the right OTP adds the card.
        "/api/passenger/vpoint/requestlink" -> {
            val cardNumber = gson.fromJson(body, Map::class.java)["CardNumber"] as? String ?: ""
            if (!cardNumber.matches(Regex("\\d{8,19}"))) throw Failure(400, "INVALID_CARD_NUMBER")
            val id = ids.incrementAndGet()
            vpointLinks[id] = Triple(signedIn(exchange), cardNumber, (100_000 + Random.nextInt(900_000)).toString())
            println("Taxi backend stand-in: Vpoint OTP for link $id is ${vpointLinks.getValue(id).third}")
            mapOf("LinkRequestId" to id, "TransactionNo" to "VP$id")
        }
        "/api/passenger/vpoint/confirmotprequestlink" -> {
            val request = gson.fromJson(body, Map::class.java)
            val link = vpointLinks[(request["LinkRequestId"] as? Number)?.toInt()]
            if (link == null || link.first !== signedIn(exchange) || link.third != request["OTP"]) throw Failure(400, "INVALID_OTP")
            vpointLinks.values.remove(link)
            link.first.cards += Card(ids.incrementAndGet(), 3, link.second, 0.0, "")
            mapOf("Message" to "Linked")
        }
        "/api/passenger/vpoint/unlink" -> {
            val id = (gson.fromJson(body, Map::class.java)["passengerPaymentId"] as? Number)?.toInt()
            if (!signedIn(exchange).cards.removeIf { it.type == 3 && it.passengerPaymentId == id }) throw Failure(400, "NOT_LINKED")
            mapOf("Message" to "Unlinked")
        }
        "/api/passenger/getvnswalletinfo" -> cardOf(signedIn(exchange), query["passengerpaymentid"]?.toIntOrNull()).let {
            mapOf("ActiveAmount" to it.balance, "CardNo" to it.cardNo, "PassengerPaymentID" to it.passengerPaymentId,
                "IsDisabledPIN" to it.disabledPin, "VCard_ChangePinNextTime" to it.changePinNextTime)
        }
        "/api/passenger/disablepinforvnswallet" -> {
            val request = gson.fromJson(body, Map::class.java)
            val card = cardOf(signedIn(exchange), (request["PassengerPaymentId"] as? Number)?.toInt())
            if (card.pin != request["PIN"]) throw Failure(400, "-2")
            card.disabledPin = true
            card.changePinNextTime = false
            true
        }
        "/api/passenger/changevcardpin" -> {
            val request = gson.fromJson(body, Map::class.java)
            val card = cardOf(signedIn(exchange), (request["PassengerPaymentID"] as? Number)?.toInt())
            val newPin = request["NewPIN"] as? String ?: ""
            if (card.pin != request["OldPIN"]) throw Failure(400, "-2")
            if (!newPin.matches(Regex("\\d{6}"))) throw Failure(400, "-3")
            card.pin = newPin
            card.changePinNextTime = false
            true
        }
        "/api/passenger/paybycard" -> pay(signedIn(exchange), gson.fromJson(body, Map::class.java), overLimit = false)
        // A MoMo sale above the wallet's limit waits (-19) until the rider allows it in the MoMo app,
        // which POST /standin/momo-approve plays with the sale's RequestId; then it is paid once.
        "/api/momo/requestsaleoverlimit" -> {
            val passenger = signedIn(exchange)
            val sale = gson.fromJson(body, Map::class.java)
            val requestId = ids.incrementAndGet()
            momoSales[requestId] = MomoSale(passenger, sale)
            mapOf("RequestId" to requestId, "Amount" to (sale["paymentamount"] as Number).toInt(), "ClientId" to "standin",
                "AccessToken" to "momo-$requestId", "OrderId" to "MOMO$requestId")
        }
        "/api/passenger/getresultsaleoverlimit" -> {
            val passenger = signedIn(exchange)
            val sale = momoSales[query["requestid"]?.toIntOrNull()]?.takeIf { it.passenger === passenger } ?: throw Failure(400, "-1")
            if (!sale.approved) throw Failure(400, "-19")
            if (!sale.paid) pay(passenger, sale.payment, overLimit = true)
            sale.paid = true
            mapOf("Result" to 0)
        }
        "/standin/momo-approve" -> {
            val sale = momoSales[(gson.fromJson(body, Map::class.java)["RequestId"] as? Number)?.toInt()] ?: throw Failure(404, "\"No such sale\"")
            sale.approved = true
            true
        }
        "/api/passenger/getlistagentdiscounts" -> signedIn(exchange).let {
            listOf(100_000, 200_000, 500_000).map { mapOf("topup_amount" to it, "actual_amount" to it * 0.98) }
        }
        "/api/passenger/requestwellarenorderinformation" -> {
            val passenger = signedIn(exchange)
            val cash = (gson.fromJson(body, Map::class.java)["OrderCashAmount"] as? Number)?.toDouble() ?: 0.0
            if (cash <= 0) throw Failure(400, "\"No amount\"")
            val id = ids.incrementAndGet()
            // The agent's discount: what is paid is 98% of what the wallet gets.
            topUps[id] = Triple(passenger, cash, Math.round(cash / 0.98 / 1000) * 1000.0)
            val info = gson.toJson(mapOf("OrderID" to "TOPUP$id", "Amount" to cash))
            mapOf("OrderId" to id, "OrderInfo" to info, "CheckSum" to Integer.toHexString(info.hashCode()))
        }
        // Credits the wallet once the payment backend has the order paid.
        "/api/passenger/getwellarenorderinfo" -> {
            val passenger = signedIn(exchange)
            val id = (gson.fromJson(body, Map::class.java)["OrderId"] as? Number)?.toInt()
            val (owner, _, credit) = topUps[id]?.takeIf { it.first == passenger } ?: throw Failure(404, "\"No such order\"")
            val paid = paymentBackend?.orders?.values?.any { it.id.startsWith("TOPUP$id-") && it.status == PaymentBackendStandIn.SUCCESS } == true
            if (!paid) throw Failure(400, "\"The order is not paid\"")
            topUps.remove(id)
            val wallet = owner.cards.first { it.type == 999 }
            wallet.balance += credit
            mapOf("CardNo" to wallet.cardNo, "TransAmount" to credit, "ActiveAmount" to wallet.balance)
        }
        "/api/passenger/usecoupon", "/api/passenger/usecouponqrcode" -> {
            val passenger = signedIn(exchange)
            val use = gson.fromJson(body, Map::class.java)
            val gift = passenger.exchangedGifts.firstOrNull { it["CouponCode"] == use["CouponCode"] && it["Used"] != true }
            val validTo = (gift?.get("CouponValidTo") as? String)?.let { VALID_TO.parse(it).time + 86_400_000 }
            if (gift == null) mapOf("result" to mapOf("ResultCode" to -1))
            else if (validTo != null && validTo < System.currentTimeMillis()) mapOf("result" to mapOf("ResultCode" to -103))
            else {
                gift["Used"] = true
                requests[(use["RequestId"] as? Number)?.toInt()]?.coupon = gift
                mapOf("result" to mapOf("ResultCode" to 1, "CouponType" to gift["CouponType"], "CouponAmount" to gift["CouponAmount"], "CouponDiscount" to 0))
            }
        }
        else -> businessCardRoute(path, exchange, query, body)
    }

    /** A business's cards, which its admin (the signed-in rider) lends to other riders' phones. */
    private fun businessCardRoute(path: String, exchange: HttpExchange, query: Map<String, String>, body: String): Any? = when (path) {
        "/api/passenger/getlistvcardofbizbypassenger" -> bizCardsOf(signedIn(exchange)).map { it.info() }
        "/api/passenger/getvcardbizinfo" -> bizCardsOf(signedIn(exchange)).let { cards ->
            mapOf("BusinessName" to BUSINESS_NAME, "BizQuota" to cards.sumOf { it.quota }, "BizCurrentUsage" to cards.sumOf { it.usage })
        }
        "/api/passenger/getvcardinfo" -> bizCardOf(signedIn(exchange), query["vcardid"]?.toIntOrNull()).info()
        // The month's history as a file the app downloads or shares (a CSV of the cards' usage).
        "/api/passenger/getpaymentrequestexcelofvbiz" ->
            "http://127.0.0.1:$port/exports/vbiz-${signedIn(exchange).id}-${query["year"]}-${query["month"]}.csv"
        "/api/passenger/getborrowingvcardfromadmin" -> bizCardOf(signedIn(exchange), query["vcardid"]?.toIntOrNull()).let { card ->
            card.accounts.map { mapOf("ID" to it.id, "FullName" to it.name, "Mobile" to it.mobile, "PIN" to it.pin,
                "IsLinked" to (passengers[it.mobile] != null), "VCard_IsOwner" to it.owner, "CardNo" to card.cardNo, "CardLabel" to card.label) }
        }
        "/api/passenger/addborrowingvcardfromadmin" -> {
            val request = gson.fromJson(body, Map::class.java)
            val card = bizCardOf(signedIn(exchange), (request["VCardID"] as? Number)?.toInt())
            val phone = request["PassengerPhone"] as? String ?: ""
            if (!phone.matches(Regex("0\\d{9}")) || card.accounts.any { it.mobile == phone }) throw Failure(400, "\"Invalid phone\"")
            card.accounts += BizAccount(ids.incrementAndGet(), passengers[phone]?.name ?: phone, phone, false)
            true
        }
        "/api/passenger/removevcardowner" -> {
            val card = bizCardOf(signedIn(exchange), (gson.fromJson(body, Map::class.java)["VCardID"] as? Number)?.toInt())
            if (!card.accounts.removeIf { it.owner }) throw Failure(400, "\"The card has no owner\"")
            true
        }
        "/api/passenger/getpaymentrequestsvcardbyvbiz" -> bizCardOf(signedIn(exchange), query["vcardid"]?.toIntOrNull()).let { card ->
            card.payments.filter {
                val day = java.util.Calendar.getInstance().apply { timeInMillis = (it["PaymentRequestDateTime"] as Long) * 1000 }
                day.get(java.util.Calendar.MONTH) + 1 == query["month"]?.toIntOrNull() && day.get(java.util.Calendar.YEAR) == query["year"]?.toIntOrNull()
            }
        }
        "/api/passenger/resetvcardpinfromadmin" -> borrowedAccount(signedIn(exchange), body).let { (_, account) ->
            account.pin = (100_000 + Random.nextInt(900_000)).toString()
            true
        }
        "/api/passenger/revokeborrowingvcardfromadmin" -> borrowedAccount(signedIn(exchange), body).let { (card, account) ->
            if (account.owner) throw Failure(400, "\"The owner's account stays\"")
            card.accounts.remove(account)
        }
        else -> throw Failure(404, "\"No such endpoint: $path\"")
    }

    /**
     * Pays with a card of the passenger: the backend's error codes are -1 (not the passenger's card),
     * -2 (wrong PIN), -4 (balance too low), -5 (the PIN must change first), -7 (over the MoMo
     * wallet's limit) and -22 (not a multiple of 1,000).
     */
    private fun pay(passenger: Passenger, payment: Map<*, *>, overLimit: Boolean): Map<String, Any?> {
        fun int(key: String) = (payment[key] as? Number)?.toInt() ?: 0
        val card = passenger.cards.firstOrNull { it.passengerPaymentId == int("passengerpaymentid") } ?: throw Failure(400, "-1")
        val amount = int("paymentamount").toDouble()
        if (amount <= 0 || amount % 1000 != 0.0) throw Failure(400, "-22")
        if (card.type != 2 && card.type != 3 && !card.disabledPin) {
            if (card.changePinNextTime) throw Failure(400, "-5")
            if (payment["PIN"] != card.pin) throw Failure(400, "-2")
        }
        if (card.type == 2) {
            if (amount > card.momoLimit && !overLimit) throw Failure(400, "-7")
        } else {
            if (card.balance < amount) throw Failure(400, "-4")
            card.balance -= amount
        }
        passenger.payments += mapOf("card" to card.passengerPaymentId, "amount" to amount, "trip" to int("tripid"))
        if ((passenger.paymentRequest?.get("paymentrequestid") as? Int) == int("paymentrequestid")) passenger.paymentRequest = null
        return if (card.type == 2) mapOf("Result" to 0) else mapOf("VnsPayCode" to 1, "PaymentRequestId" to int("paymentrequestid"))
    }

    private fun cardOf(passenger: Passenger, id: Int?) =
        passenger.cards.firstOrNull { it.passengerPaymentId == id } ?: throw Failure(400, "-1")

    private fun Card.asVCard() = mapOf("ID" to passengerPaymentId, "PassengerPaymentID" to passengerPaymentId, "CardNo" to cardNo,
        "PaymentTypeID" to type, "Balance" to balance, "Remain" to balance.toInt(), "ChangePinNextTime" to changePinNextTime,
        "IsDisabledPIN" to disabledPin, "WalletExpiredTime" to walletExpiredTime)

    private fun BookingRequest.info(): Map<String, Any?> {
        val driver = taxi?.let { DRIVERS.getValue(it.id) }
        return mapOf("requestid" to id, "requeststatus" to status, "pickingaddress" to pickingAddress,
            "arrivingaddress" to arrivingAddress, "cabtype" to cabType, "requestdate" to requestDate, "IntendedTip" to tip.toInt(),
            "cabid" to taxi?.id, "cabno" to taxi?.name, "cabplate" to taxi?.street, "driverid" to driver?.id,
            "drivername" to driver?.name, "driverphone" to driver?.street, "driverrating" to driver?.lat,
            "tripid" to tripId.takeIf { it > 0 }, "fee" to fee, "distance" to distance)
    }

    // The drivers' side. Each action changes the request and sends the push the app gets for it.

    /** The nearest free taxi accepts the request (status 14). */
    fun accept(request: BookingRequest, taxi: Int = TAXIS.first().id): Map<String, String> {
        val cab = TAXIS.first { it.id == taxi }
        val driver = DRIVERS.getValue(cab.id)
        request.taxi = cab
        request.status = ACCEPTED
        return push(request, 1, mapOf("RequestId" to request.id, "CabId" to cab.id, "DriverId" to driver.id,
            "CabType" to cab.number.toInt(), "CabNo" to cab.name, "Plate" to cab.street, "DriverName" to driver.name,
            "Rating" to driver.lat, "DriverPhone" to driver.street))
    }

    fun noTaxiFound(request: BookingRequest): Map<String, String> {
        request.status = NO_TAXI
        return push(request, 2, mapOf("RequestId" to request.id))
    }

    fun arrive(request: BookingRequest): Map<String, String> {
        request.status = ARRIVED
        return push(request, 3, mapOf("RequestId" to request.id, "CabId" to request.taxi!!.id))
    }

    fun startTrip(request: BookingRequest): Map<String, String> {
        request.status = STARTED
        request.tripId = ids.incrementAndGet()
        return push(request, 4, mapOf("RequestId" to request.id, "TripId" to request.tripId, "CabId" to request.taxi!!.id))
    }

    /** The trip ends with its fare and distance (km); the driver asks the rider to pay the fare. */
    fun endTrip(request: BookingRequest, fee: Double, distance: Double): Map<String, String> {
        request.status = ENDED
        request.fee = fee
        request.distance = distance
        val paymentRequestId = ids.incrementAndGet()
        val passenger = passengers.values.first { it.id == request.passengerId }
        passenger.paymentRequest = mapOf("paymentrequestid" to paymentRequestId, "paymentrequestamount" to fee,
            "requestid" to request.id, "tripid" to request.tripId, "cabid" to request.taxi!!.id, "passengerid" to passenger.id,
            "passengerphone" to passenger.mobile)
        return push(request, 5, mapOf("RequestId" to request.id, "CabId" to request.taxi!!.id, "Fee" to fee, "Distance" to distance,
            "DestinationAddress" to request.arrivingAddress, "IsFeeCalculated" to 1, "PaymentRequestId" to paymentRequestId))
    }

    /** The backend restores the request's coupon on the rider's trip screen (push 109). */
    fun restoreCoupon(request: BookingRequest): Map<String, String> {
        val coupon = request.coupon ?: throw IllegalStateException("No coupon on the request")
        val amount = (coupon["CouponAmount"] as Number).toDouble()
        val discount = if (request.fee > 0) minOf(amount, request.fee) else 0.0
        return push(request, 109, mapOf("RequestId" to request.id, "CouponType" to coupon["CouponType"], "CouponAmount" to amount,
            "CouponDiscount" to discount, "CouponRemain" to amount - discount))
    }

    /** The driver drops the request's fixed fare; the trip goes by the meter (push 8). */
    fun dropFixedFare(request: BookingRequest): Map<String, String> =
        push(request, 8, mapOf("requestid" to request.id, "cabid" to request.taxi!!.id, "dealcancelledby" to 1))

    fun driverCancel(request: BookingRequest, reason: String): Map<String, String> {
        request.status = DRIVER_CANCELLED
        return push(request, 6, mapOf("RequestId" to request.id, "Reason" to reason))
    }

    /** The driver of the ended trip asks for the fare again from the taxi (push 1004). */
    fun requestPayment(request: BookingRequest): Map<String, String> {
        val passenger = passengers.values.first { it.id == request.passengerId }
        val amount = (passenger.paymentRequest ?: throw IllegalStateException("No trip to pay"))["paymentrequestamount"]
        return send(passenger.id, mapOf("Type" to "1004", "MessageContent" to "The driver of taxi ${request.taxi?.name} asks for ${java.text.DecimalFormat("#,###").format(amount)} đ",
            "PushedTime" to (System.currentTimeMillis() / 1000).toString()))
    }

    /** The rider of the request shares it with another rider, who is told by push 31. */
    fun share(request: BookingRequest, with: Passenger): Map<String, String> {
        with.sharedTrips += request
        return send(with.id, mapOf("Type" to "31", "RequestId" to request.id.toString(),
            "PushedTime" to (System.currentTimeMillis() / 1000).toString()))
    }

    private fun push(request: BookingRequest, type: Int, extra: Map<String, Any?>) = send(request.passengerId,
        mapOf("Type" to type.toString(), "ExtraInfo" to gson.toJson(extra), "PushedTime" to (System.currentTimeMillis() / 1000).toString()))

    private fun send(passengerId: Int, data: Map<String, String>): Map<String, String> {
        pushes?.invoke(passengerId, data)
        return data
    }

    /** A banner image: a plain placeholder, one colour per banner name. */
    private fun image(exchange: HttpExchange, path: String) {
        imagesServed += path
        servePlaceholderPng(exchange, 64, 32, 0x406080, 0x3F3F3F)
    }

    /**
     * The backend's token endpoint: a wrong password or unknown phone is a 400; a passenger who has
     * not activated the phone gets a 400 whose body holds -1.
     */
    private fun login(form: Map<String, String>): Map<String, Any> {
        val passenger = passengers[form["useridentity"]]
        // The form's grant_type is never read, and usertype is checked instead; an OAuth 2.0
        // password grant requires grant_type=password, and a token endpoint's answer carries
        // Cache-Control: no-store, which answer never sends.
        if (passenger == null || passenger.password != form["password"] || form["usertype"] != "passenger") {
            throw Failure(400, """{"error":"invalid_grant","error_description":"The user name or password is incorrect."}""")
        }
        if (!passenger.activated) {
            throw Failure(400, """{"error":"invalid_grant","error_description":"-1"}""")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = passenger
        return mapOf("access_token" to token, "token_type" to "bearer", "expires_in" to 86_400)
    }

    /** The passenger whose bearer token the request carries; none or an unknown one is a 401. */
    /** The known place nearest the point, if one is within NEARBY_METERS of it. */
    private fun placeNear(lat: Double, lng: Double) = PLACES.minBy { it.distanceTo(lat, lng) }.takeIf { it.distanceTo(lat, lng) <= NEARBY_METERS }

    private fun signedIn(exchange: HttpExchange): Passenger {
        // The scheme must be written exactly as "Bearer " with a capital B, and a header without
        // that prefix is taken whole as the token; HTTP treats authentication scheme names
        // case-insensitively.
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        // This 401 goes out without a WWW-Authenticate header, which HTTP requires on every 401
        // response.
        return tokens[token] ?: throw Failure(401, """{"Message":"Authorization has been denied for this request."}""")
    }

    private fun requestOf(exchange: HttpExchange, query: Map<String, String>): BookingRequest {
        val passenger = signedIn(exchange)
        val request = requests[query["requestid"]?.toIntOrNull()]
        if (request == null || request.passengerId != passenger.id) throw Failure(404, "\"No such request\"")
        return request
    }

    private fun Map<String, String>.double(key: String) = this[key]?.toDoubleOrNull() ?: throw Failure(400, "\"No $key\"")

    /** A known place, or a taxi (number: its cab type, street: its plate). */
    class Point(val id: Int, val name: String, val number: String, val street: String, val district: String, val lat: Double, val lng: Double,
                val city: String = "") {
        fun distanceTo(lat: Double, lng: Double): Double {
            val dLat = Math.toRadians(lat - this.lat)
            val dLng = Math.toRadians(lng - this.lng)
            val a = Math.sin(dLat / 2).pow(2) + Math.cos(Math.toRadians(this.lat)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2).pow(2)
            return 2 * 6_371_000 * Math.asin(Math.sqrt(a))
        }

        fun asVbdPlace() = mapOf("Name" to name, "Number" to number, "Street" to street, "District" to district,
            "Province" to city, "Latitude" to lat, "Longitude" to lng)
    }

    private fun params(text: String?): Map<String, String> =
        text.orEmpty().split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8").lowercase() to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        const val DEFAULT_PORT = 8090
        const val BUSINESS_NAME = "Elvivan Trading Co."
        const val CANCELLED = 3
        const val DRIVER_CANCELLED = 4
        const val NO_TAXI = 5
        const val ACCEPTED = 14
        const val ARRIVED = 15
        const val STARTED = 16
        const val ENDED = 17
        private val VALID_TO = java.text.SimpleDateFormat("dd/MM/yyyy")
        const val CURRENT_VERSION = "1.0"

        private fun point(lat: Double, lng: Double) = mapOf("La" to lat, "Lo" to lng)

        /** Taxis farther from the pickup point are not nearby. */
        const val NEARBY_METERS = 3_000.0

        private val PLACES = listOf(
            Point(1, "Ben Thanh Market", "", "Le Loi", "District 1", 10.7725, 106.6980, "Ho Chi Minh City"),
            Point(2, "Notre Dame Cathedral", "1", "Cong Xa Paris", "District 1", 10.7798, 106.6990, "Ho Chi Minh City"),
            Point(3, "Tan Son Nhat Airport", "", "Truong Son", "Tan Binh", 10.8185, 106.6588, "Ho Chi Minh City"),
            Point(4, "Hoan Kiem Lake", "", "Dinh Tien Hoang", "Hoan Kiem", 21.0288, 105.8525, "Ha Noi")
        )

        private val GIFTS = listOf(
            mapOf("Id" to 1, "Name" to "Coffee voucher", "Point" to 100, "Amount" to 20_000),
            mapOf("Id" to 2, "Name" to "50K trip voucher", "Point" to 500, "Amount" to 50_000)
        )

        private val SEDAN = mapOf("ID" to 1, "PriceGroupName" to "4-seat")
        private val VAN = mapOf("ID" to 2, "PriceGroupName" to "7-seat")

        /** Provincial routes per region: their sub-routes (name, km) and the fare per km of each taxi group. */
        private val ROUTES = listOf(
            mapOf("ID" to 11, "RouteName" to "Ho Chi Minh City - Vung Tau", "Region" to 1,
                "SubRoutes" to listOf("Vung Tau" to 95, "Long Hai" to 105), "Prices" to listOf(SEDAN to 9_000, VAN to 11_000)),
            mapOf("ID" to 12, "RouteName" to "Ho Chi Minh City - Tay Ninh", "Region" to 1,
                "SubRoutes" to listOf("Tay Ninh" to 99), "Prices" to listOf(SEDAN to 9_000)),
            mapOf("ID" to 21, "RouteName" to "Ha Noi - Ha Long", "Region" to 2,
                "SubRoutes" to listOf("Ha Long" to 160), "Prices" to listOf(SEDAN to 8_500))
        )

        /** Fare per km by cab type, after a 12,000 start. */
        private val FARES = mapOf(7 to 15_000, 8 to 17_000, 12 to 11_000, 13 to 13_000, 31 to 14_000, 32 to 15_000, 33 to 17_000, 42 to 14_000)

        /** The driver of each taxi: id, name, phone (street) and rating (lat). */
        private val DRIVERS = mapOf(
            501 to Point(7001, "Nguyen Van Binh", "", "0911000501", "", 4.8, 0.0),
            502 to Point(7002, "Tran Thi Cuc", "", "0911000502", "", 4.6, 0.0),
            503 to Point(7003, "Le Van Dung", "", "0911000503", "", 4.9, 0.0)
        )

        private val LUCKY_PRIZES = listOf(
            mapOf("PrizeId" to 1, "PrizeNameVN" to "Phiếu 20.000đ", "PrizeNameEN" to "A 20,000 VND voucher", "Lucky" to true),
            mapOf("PrizeId" to 2, "PrizeNameVN" to "Phiếu 50.000đ", "PrizeNameEN" to "A 50,000 VND voucher", "Lucky" to true)
        )

        private val LUCKY_CAMPAIGN: Map<String, Any> get() {
            val format = java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            val now = System.currentTimeMillis()
            return mapOf("HavingCampaign" to true, "CampaignStartDT" to format.format(java.util.Date(now - 86_400_000)),
                "CampaignEndDT" to format.format(java.util.Date(now + 30L * 86_400_000)), "CampaignType" to 2,
                "CampaignCode" to "TET", "CampaignNameVN" to "Lì xì đầu năm", "CampaignNameEN" to "New year envelopes",
                "CampaignDescVN" to "Mở lì xì nhận quà", "CampaignDescEN" to "Open an envelope for a gift", "Prizes" to LUCKY_PRIZES)
        }

        private val TAXIS = listOf(
            Point(501, "501", "2", "51A-501.01", "", 10.7740, 106.6995),
            Point(502, "502", "3", "51A-502.02", "", 10.7701, 106.6950),
            Point(503, "503", "2", "51A-503.03", "", 10.8150, 106.6600)
        )

        private val REGIONS = listOf(
            mapOf(
                "LocationCallCenter" to mapOf("RegionID" to 1, "CityName" to "Ho Chi Minh City", "PhoneNumber" to "02838277178",
                    "PhoneNumberFormat" to "028 3827 7178",
                    "Center" to point(10.7769, 106.7009)),
                "Boundary" to listOf(point(10.35, 106.35), point(10.35, 107.05), point(11.15, 107.05), point(11.15, 106.35))
            ),
            mapOf(
                "LocationCallCenter" to mapOf("RegionID" to 2, "CityName" to "Ha Noi", "PhoneNumber" to "02438222222",
                    "PhoneNumberFormat" to "024 3822 2222",
                    "Center" to point(21.0285, 105.8542)),
                "Boundary" to listOf(point(20.55, 105.30), point(20.55, 106.05), point(21.40, 106.05), point(21.40, 105.30))
            )
        )

        @JvmStatic
        fun main(args: Array<String>) {
            val server = TaxiBackendStandIn(args.firstOrNull()?.toInt() ?: DEFAULT_PORT).start()
            println("Taxi backend stand-in on http://127.0.0.1:${server.port}/")
        }
    }
}
