// Stand-in for the taxi backend behind com.elvivan.clientapp.network (Retrofit 1), which can't be
// had. It answers the endpoints the app's start, sign-in and booking jobs call from the requests and
// a small in-memory state: passengers (a phone, a password, activated or not, points and gifts), the
// tokens signed-in passengers hold, their devices and booking requests, the regions, a few places,
// taxis and gifts. Sign-in is a plain stand-in: a phone with its password gets a token. Start it with
// the command in README.
package stubs.servers

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

class TaxiBackendStandIn(port: Int = DEFAULT_PORT) {

    /** An answer other than 200, with its body. */
    class Failure(val status: Int, val body: String) : RuntimeException(body)

    class Passenger(val id: Int, val mobile: String, var password: String, var activated: Boolean, val name: String) {
        var points = 0
        val exchangedGifts = mutableListOf<Map<String, Any>>()
    }

    class BookingRequest(val id: Int, val passengerId: Int, var status: Int, val pickingAddress: String) {
        var cancelReason = 0
    }

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val ids = AtomicInteger(100)
    val passengers = ConcurrentHashMap<String, Passenger>()
    /** Access token to the passenger it was issued for. */
    val tokens = ConcurrentHashMap<String, Passenger>()
    /** Addresses of the promotion banners the home screen shows. */
    val banners = mutableListOf<String>()
    /** Device token per passenger id. */
    val devices = ConcurrentHashMap<Int, String>()
    val requests = ConcurrentHashMap<Int, BookingRequest>()

    val port: Int get() = server.address.port

    fun start(): TaxiBackendStandIn {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    fun addPassenger(mobile: String, password: String, activated: Boolean = true, name: String = mobile): Passenger =
        Passenger(ids.incrementAndGet(), mobile, password, activated, name).also { passengers[mobile] = it }

    /** A booking of the passenger waiting for a taxi (status 12), as the booking screen makes one. */
    fun addRequest(passenger: Passenger, status: Int = 12, address: String = "Ben Thanh Market"): BookingRequest =
        BookingRequest(ids.incrementAndGet(), passenger.id, status, address).also { requests[it.id] = it }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.lowercase()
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
        "/api/passenger/getrequestinfo" -> requestOf(exchange, query).let {
            mapOf("requestid" to it.id, "requeststatus" to it.status, "pickingaddress" to it.pickingAddress)
        }
        // A trip another rider shared: any signed-in rider may follow it.
        "/api/passenger/getrequestinfoofsharedtrip" -> signedIn(exchange).let {
            val request = requests[query["requestid"]?.toIntOrNull()] ?: throw Failure(404, "\"No such request\"")
            mapOf("requestid" to request.id, "requeststatus" to request.status, "pickingaddress" to request.pickingAddress)
        }
        "/api/passenger/cancelrequest" -> requestOf(exchange, query).let {
            val reason = query["reasonid"]?.toIntOrNull() ?: 0
            if (reason !in 31..36) throw Failure(400, "\"Unknown reason\"")
            it.status = CANCELLED
            it.cancelReason = reason
            true
        }
        "/api/passenger/mobileappconfigs" -> mapOf(
            "ID" to 1, "VCardEnabled" to true, "TipsEnabled" to true, "VPointEnabled" to true, "MoMoEnabled" to true,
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
            passenger.exchangedGifts += mapOf("Id" to ids.incrementAndGet(), "DisplayName" to gift["Name"]!!, "CouponCode" to "GIFT${ids.get()}")
            GIFTS
        }
        "/api/passenger/getlastsharedtrips", "/api/passenger/getnotificationsforupvip" -> signedIn(exchange).let { emptyList<Any>() }
        "/api/passenger/getbanners" -> mapOf("Images" to banners)
        "/api/passenger/vbdwhathere" -> PLACES.minByOrNull { it.distanceTo(query.double("lat"), query.double("lng")) }!!.let {
            mapOf("IsSuccess" to true, "Value" to it.asVbdPlace())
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
            mapOf("RequestId" to request.id)
        }
        "/api/system/getsummaryregionboundary" -> REGIONS.map {
            mapOf("RegionID" to (it["LocationCallCenter"] as Map<*, *>)["RegionID"].toString().toInt(), "Boundary" to it["Boundary"])
        }
        else -> throw Failure(404, "\"No such endpoint: $path\"")
    }

    /**
     * The backend's token endpoint: a wrong password or unknown phone is a 400; a passenger who has
     * not activated the phone gets a 400 whose body holds -1.
     */
    private fun login(form: Map<String, String>): Map<String, Any> {
        val passenger = passengers[form["useridentity"]]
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
    private fun signedIn(exchange: HttpExchange): Passenger {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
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
    class Point(val id: Int, val name: String, val number: String, val street: String, val district: String, val lat: Double, val lng: Double) {
        fun distanceTo(lat: Double, lng: Double): Double {
            val dLat = Math.toRadians(lat - this.lat)
            val dLng = Math.toRadians(lng - this.lng)
            val a = Math.sin(dLat / 2).pow(2) + Math.cos(Math.toRadians(this.lat)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2).pow(2)
            return 2 * 6_371_000 * Math.asin(Math.sqrt(a))
        }

        fun asVbdPlace() = mapOf("Name" to name, "Number" to number, "Street" to street, "District" to district,
            "Province" to "Ho Chi Minh City", "Latitude" to lat, "Longitude" to lng)
    }

    private fun params(text: String?): Map<String, String> =
        text.orEmpty().split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8").lowercase() to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        const val DEFAULT_PORT = 8090
        const val CANCELLED = 3
        const val CURRENT_VERSION = "1.0"

        private fun point(lat: Double, lng: Double) = mapOf("La" to lat, "Lo" to lng)

        /** Taxis farther from the pickup point are not nearby. */
        const val NEARBY_METERS = 3_000.0

        private val PLACES = listOf(
            Point(1, "Ben Thanh Market", "", "Le Loi", "District 1", 10.7725, 106.6980),
            Point(2, "Notre Dame Cathedral", "1", "Cong Xa Paris", "District 1", 10.7798, 106.6990),
            Point(3, "Tan Son Nhat Airport", "", "Truong Son", "Tan Binh", 10.8185, 106.6588)
        )

        private val GIFTS = listOf(
            mapOf("Id" to 1, "Name" to "Coffee voucher", "Point" to 100),
            mapOf("Id" to 2, "Name" to "50K trip voucher", "Point" to 500)
        )

        private val TAXIS = listOf(
            Point(501, "501", "2", "51A-501.01", "", 10.7740, 106.6995),
            Point(502, "502", "3", "51A-502.02", "", 10.7701, 106.6950),
            Point(503, "503", "2", "51A-503.03", "", 10.8150, 106.6600)
        )

        private val REGIONS = listOf(
            mapOf(
                "LocationCallCenter" to mapOf("RegionID" to "1", "CityName" to "Ho Chi Minh City", "PhoneNumber" to "02838277178"),
                "Boundary" to listOf(point(10.35, 106.35), point(10.35, 107.05), point(11.15, 107.05), point(11.15, 106.35))
            ),
            mapOf(
                "LocationCallCenter" to mapOf("RegionID" to "2", "CityName" to "Ha Noi", "PhoneNumber" to "02438222222"),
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
