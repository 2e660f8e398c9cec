// Stand-in for the payment backend behind the SDK's app.api.PaymentRemoteApi, which can't be had.
// It answers the endpoints the SDK's jobs call from the requests and a small in-memory state (the
// merchant's methods, a few banks, the orders that pre-orders create, saved cards and auth tokens
// per user). Processing a payment is a plain stand-in: the bank's OTP for a card payment is made
// here (printed, and kept in `otps`), and the right OTP pays the order.
// Start it with the command in README ("Payment backend stand-in").
package stubs.servers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class PaymentBackendStandIn(port: Int = DEFAULT_PORT) {

    /** A failed answer: the SDK maps the code to its own exception. */
    class Failure(val code: Int, message: String, val data: Any? = null) : RuntimeException(message)

    class StoredOrder(val id: String, val cash: Double, val method: Int, val refNo: String) {
        var status = PROCESSING
        var received = 0.0
    }

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val orderNumbers = AtomicInteger(1000)
    val orders = ConcurrentHashMap<String, StoredOrder>()
    /** Saved cards per user id. */
    val cards = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    /** Auth token to the user it was issued for. */
    val authTokens = ConcurrentHashMap<String, String>()
    /** The OTP the bank sent for each order paid by card. */
    val otps = ConcurrentHashMap<String, String>()

    val port: Int get() = server.address.port

    private val routes: Map<String, (JsonObject) -> Any?> = mapOf(
        "/sdkapi/v3/payment/method" to { _ -> methods() },
        // The voucher campaign runs on card payments (methods 2 and 4) with any bank.
        "/sdkapi/v1/payment/getpromotionsetting" to { _ ->
            mapOf("PromotionType" to 0, "Promotions" to mapOf("PromotionCode" to "TAXI10", "RulesDetail" to listOf(mapOf("ShopPaymentMethods" to listOf(2, 4)))))
        },
        "/sdkapi/v5/payment/getsupportedbank" to ::supportedBanks,
        "/sdkapi/v7/payment/fee" to ::fees,
        "/sdkapi/v8/payment/preorder" to ::preOrder,
        "/sdkapi/v1/payment/getqrcodesettings" to { _ -> mapOf("PaymentSystems" to PAYMENT_SYSTEMS) },
        "/sdkapi/v2/payment/paymenttoken" to ::paymentTokens,
        "/sdkapi/v1/payment/removetoken" to ::removeToken,
        "/sdkapi/v1/payment/removeauthtoken" to ::removeAuthToken,
        // The bank app stand-in (stubs/bankapp) takes this link: it confirms the order here, then
        // opens the merchant's return link.
        "/sdkapi/v1/payment/applink" to { body ->
            fun encoded(text: String) = java.net.URLEncoder.encode(text, "UTF-8")
            mapOf("AppLinkUrl" to "standin://pay?app=${body.text("AppCode")}&order=${encoded(body.text("OrderNo"))}" +
                "&confirm=${encoded("http://127.0.0.1:$port/standin/apppay")}&return=${encoded(RETURN_LINK)}")
        },
        "/sdkapi/v2/order" to ::orderInfo,
        "/sdkapi/v1/payment/getvouchers" to ::vouchers,
        // Only the voucher whose code was asked for is verified.
        "/sdkapi/v1/payment/verifyvouchers" to { body ->
            mapOf("VouchersVerified" to (vouchers(body)["Vouchers"] as List<*>).filter { (it as Map<*, *>)["Code"] == body.text("VoucherCode") })
        },
        "/sdkapi/v1/payment/reservevouchers" to ::reserveVouchers,
        "/sdkapi/v1/payment/qrpay" to ::transferQr,
        "/sdkapi/v10/payment/enroll" to ::enroll,
        // The bank's side of a transfer: records the amount received for an order.
        "/standin/transfer" to ::receiveTransfer,
        // The bank's app confirms an app-to-app payment of the whole order.
        "/standin/apppay" to { body -> receiveTransfer(body.apply { addProperty("Amount", orders[text("OrderID")]?.cash ?: 0.0) }) }
    )

    fun start(): PaymentBackendStandIn {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.lowercase()
        if (path.startsWith("/logos/")) return logo(exchange)
        if (path == "/stores") return stores(exchange)
        if (path.startsWith("/pay/")) return walletPage(exchange)
        val body = exchange.requestBody.bufferedReader().readText()
            .let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }
        // "/sdkapi/v1/{service}/createpreorder" carries the merchant's service name in the path.
        val route = routes[path] ?: if (path.endsWith("/createpreorder")) ::preOrder else null
        val envelope = if (route == null) {
            mapOf("Code" to 404, "Message" to "No such endpoint: $path")
        } else try {
            mapOf("Code" to 0, "Message" to "", "Data" to route(body))
        } catch (failure: Failure) {
            mapOf("Code" to failure.code, "Message" to failure.message, "Data" to failure.data)
        }
        val bytes = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun methods() = mapOf(
        "Methods" to METHODS.map { (id, name, internal) ->
            mapOf(
                "Id" to id,
                "Name" to mapOf("Content_vi" to name, "Content_en" to name),
                "Type" to if (internal) "1" else "0",
                "MinPayment" to 10_000.0,
                "MaxPayment" to 50_000_000.0,
                "IsSupportToken" to (id == 2 || id == 4 || id == 16),
                "MerchantTokenType" to "1"
            )
        },
        "IsSupportTokenization" to true,
        "OffCopyright" to false
    )

    private fun supportedBanks(body: JsonObject): List<Map<String, Any?>> {
        val method = body.int("PaymentMethod")
        val bankCode = body.text("BankCode")
        return BANKS.filter { method in (it["Methods"] as List<*>) }
            .filter { bankCode.isEmpty() || it["BankCode"] == bankCode }
            .map { it - "Methods" + ("LogoUrl" to "http://127.0.0.1:$port/logos/${it["BankCode"]}.png") }
    }

    /** The stores where an order can be paid, as a page. */
    private fun stores(exchange: HttpExchange) =
        page(exchange, "<html><body><h3>Stores</h3><ul>" + STORES.joinToString("") { "<li>$it</li>" } + "</ul></body></html>")

    /**
     * The e-wallet's page for an order (the pre-order's PaymentURL): its number, its amount and a
     * pay link. Paying pays what the order still owes and leads to the merchant's return link with the order
     * number, as the bank app stand-in does.
     */
    private fun walletPage(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/pay/")
        val order = orders[path.removeSuffix("/confirm")]
            ?: return page(exchange, "<html><body><h3>No such order</h3></body></html>", 404)
        if (path.endsWith("/confirm")) {
            // A second follow of the link (a reload) pays only what is still owed, so nothing twice.
            val owed = order.cash - order.received
            if (owed > 0) receiveTransfer(JsonObject().apply { addProperty("OrderID", order.id); addProperty("Amount", owed) })
            exchange.responseHeaders.add("Location", "$RETURN_LINK?order_no=${java.net.URLEncoder.encode(order.id, "UTF-8")}")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
            return
        }
        page(exchange, "<html><body><h3>E-wallet</h3><p>Order ${order.id}</p><p>Amount ${order.cash.toLong()} VND</p>" +
            "<a href=\"/pay/${order.id}/confirm\">Pay</a></body></html>")
    }

    private fun page(exchange: HttpExchange, html: String, code: Int = 200) {
        val bytes = html.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A bank's logo: a plain placeholder, one colour per bank. */
    private fun logo(exchange: HttpExchange) = servePlaceholderPng(exchange, 48, 24, 0x205080, 0x5F5F5F)

    /** One fee per request: a percentage of the amount by card kind, plus the installment fee. */
    private fun fees(body: JsonObject): List<Map<String, Any?>> {
        val amount = body.double("CashAmount")
        val bankCode = body.text("BankCode")
        val period = body.int("InstallmentPeriod")
        val rate = when (body.int("PaymentMethod")) { 1 -> 0.025; 5 -> 0.01 * period; else -> 0.011 }
        val fee = Math.round(amount * rate).toDouble()
        val bank = BANKS.firstOrNull { it["BankCode"] == bankCode }
        return listOf(
            mapOf(
                "BankCode" to bankCode,
                "BankName" to (bank?.get("BankName") ?: bankCode),
                "BankFee" to fee,
                "FeeTotal" to fee,
                "OnUsBankCode" to bankCode,
                "InstallmentFeeInfo" to if (period > 0) mapOf("InstallmentPeriod" to period, "BankInstallmentFee" to fee) else null
            )
        )
    }

    /**
     * Creates the order named by the merchant's order info (JSON with OrderID and Amount) and
     * answers what the chosen method needs: a store payment code, a transfer reference, or the QR
     * of the chosen payment system.
     */
    private fun preOrder(body: JsonObject): Map<String, Any?> {
        val info = runCatching { JsonParser.parseString(body.text("OrderInfo")).asJsonObject }.getOrNull()
            ?: throw Failure(10001, "Order info is not readable")
        val amount = info.double("Amount")
        if (amount <= 0) throw Failure(10207, "Amount must be above zero")
        val method = body.int("PaymentMethod")
        val id = "${info.text("OrderID")}-${orderNumbers.incrementAndGet()}"
        val order = StoredOrder(id, amount, method, "TF${orderNumbers.get()}")
        orders[id] = order
        val system = body.getAsJsonObject("PaymentSystemsInfo")?.text("SystemCode").orEmpty()
        val qrs = when (method) {
            6 -> listOf(qr(order, system.ifEmpty { "VIETQR" }))
            9 -> listOf(qr(order, "TRANSFER"))
            else -> emptyList()
        }
        return mapOf(
            "CashAmount" to amount,
            "OrderID" to id,
            "PreOrderID" to id,
            "PaymentCode" to if (method == 2) id.hashCode().toUInt().toString().take(8) else null,
            "PaymentURL" to "http://127.0.0.1:$port/pay/$id",
            "PayTransferRefNo" to if (method == 9) order.refNo else null,
            "QRInfo" to qrs,
            "AppSupports" to if (method == 7) APPS else null
        )
    }

    private fun qr(order: StoredOrder, system: String) = mapOf(
        "OrderNo" to order.id,
        "ProviderCode" to system,
        "ProviderName" to system,
        "QRType" to "1",
        "QRValue" to "$system|${order.id}|${order.cash.toLong()}",
        "AppSupports" to APPS
    )

    private fun userOf(body: JsonObject): String {
        val user = body.text("UserID")
        if (authTokens[body.text("AuthToken")] != user) throw Failure(9026, "The auth token is not valid for this user")
        return user
    }

    private fun paymentTokens(body: JsonObject) = cards[userOf(body)].orEmpty().toList()

    private fun removeToken(body: JsonObject): Any? {
        val tokenId = body.text("PaymentTokenID")
        if (cards[userOf(body)]?.removeIf { it["PaymentTokenID"] == tokenId } != true) {
            throw Failure(10001, "No saved card $tokenId")
        }
        return null
    }

    private fun removeAuthToken(body: JsonObject): Any? {
        userOf(body)
        authTokens.remove(body.text("AuthToken"))
        return null
    }

    private fun orderInfo(body: JsonObject): Map<String, Any?> {
        val order = orders[body.text("OrderID")] ?: throw Failure(10001, "No order ${body.text("OrderID")}")
        return mapOf("Status" to order.status.toString(), "OrderID" to order.id, "OrderCash" to order.cash, "ReceivedAmount" to order.received)
    }

    /** A ten percent voucher, at most 50,000, for orders from 100,000. */
    private fun vouchers(body: JsonObject): Map<String, Any?> {
        val amount = body.double("OrderCash")
        val vouchers = if (amount >= 100_000) listOf(
            mapOf("Code" to "TAXI10", "Amount" to minOf(amount * 0.1, 50_000.0), "FullName" to "10% off", "IsEnable" to true)
        ) else emptyList()
        return mapOf("Vouchers" to vouchers)
    }

    private fun reserveVouchers(body: JsonObject): Map<String, Any?> {
        val verified = body.getAsJsonArray("VouchersVerified") ?: throw Failure(10001, "No voucher to reserve")
        val discount = verified.sumOf { it.asJsonObject.double("Amount") }
        val info = JsonParser.parseString(body.text("OrderInfo")).asJsonObject
        info.addProperty("Amount", info.double("Amount") - discount)
        val reserved = JsonObject().apply { addProperty("OrderInfo", info.toString()); addProperty("PaymentMethod", body.int("PaymentMethod")) }
        return mapOf("VouchersVerified" to gson.fromJson(verified, List::class.java), "OrderInfo" to preOrder(reserved))
    }

    private fun transferQr(body: JsonObject): Map<String, Any?> {
        val order = orders.values.firstOrNull { it.refNo == body.text("PayTransferRefNo") }
            ?: throw Failure(10001, "No transfer ${body.text("PayTransferRefNo")}")
        return mapOf("OrderNo" to order.id, "Data" to "TRANSFER|${order.refNo}|${body.double("Amount").toLong()}")
    }

    /**
     * The first call sends the bank's OTP for the card; the second pays the order with the card if
     * the OTP is the one sent. A card to be saved is kept for the user with a new auth token.
     */
    private fun enroll(body: JsonObject): Map<String, Any?> {
        val orderId = body.getAsJsonObject("OrderInfo")?.text("OrderID").orEmpty()
        val order = orders[orderId] ?: throw Failure(10001, "No order $orderId")
        val card = body.getAsJsonObject("CardInfo") ?: throw Failure(10241, "No card")
        val actions = body.getAsJsonObject("ProcessingInfo")?.getAsJsonArray("Actions")?.map { it.asString }.orEmpty()
        val stay = mapOf("CanRetry" to true, "OrderId" to order.id)
        if ("CONSUMER_AUTHENTICATION" in actions) {
            otps[order.id] = (100_000 + Random.nextInt(900_000)).toString()
            println("Payment backend stand-in: OTP for order ${order.id} is ${otps[order.id]}")
            throw Failure(9019, "Enter the OTP the bank sent", stay)
        }
        if (body.getAsJsonObject("AuthenticationInfo")?.text("OTPCode") != otps[order.id]) throw Failure(10236, "Wrong OTP", stay)
        val fee = body.getAsJsonObject("FeeInfo")?.double("DepositFee") ?: 0.0
        order.status = SUCCESS
        order.received = order.cash + fee
        val tokenization = body.getAsJsonObject("TokenizationInfo")
        var authToken: String? = null
        val user = tokenization?.text("UserID").orEmpty()
        if ("TOKEN_CREATE" in actions && user.isNotEmpty()) {
            authToken = authTokens.entries.firstOrNull { it.value == user }?.key ?: UUID.randomUUID().toString()
            authTokens[authToken] = user
            val number = decrypt(card.text("CardNumber"))
            cards.getOrPut(user) { mutableListOf() }.add(
                mapOf(
                    "PaymentTokenID" to "PT-${orderNumbers.incrementAndGet()}",
                    "BankCode" to card.text("BankCode"),
                    "BankHolder" to card.text("CardHolderName"),
                    "BankNumber" to number.take(6) + "******" + number.takeLast(4),
                    "Type" to "1",
                    "Status" to 1
                )
            )
        }
        return mapOf(
            "OrderId" to order.id,
            "CashAmount" to order.cash,
            "PaymentFee" to fee,
            "TotalAmount" to order.received,
            "GroupType" to 0,
            "TokenizationInfo" to authToken?.let { mapOf("AuthToken" to it, "UserID" to user) }
        )
    }

    private fun receiveTransfer(body: JsonObject): Map<String, Any?> {
        val order = orders[body.text("OrderID")] ?: throw Failure(10001, "No order")
        order.received += body.double("Amount")
        order.status = when {
            order.received == order.cash -> SUCCESS
            order.received > order.cash -> SUCCESS_EXTRA
            // Short of the amount the order is not paid; the rest may follow in another transfer.
            else -> FAILURE
        }
        return orderInfo(body)
    }

    /** Card data comes encrypted with the merchant's secret key (AES-256/CBC, the IV in front, Base64). */
    private fun decrypt(text: String): String = runCatching {
        val bytes = java.util.Base64.getDecoder().decode(text)
        val key = javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("SHA-256").digest(MERCHANT_SECRET_KEY.toByteArray()), "AES")
        javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(javax.crypto.Cipher.DECRYPT_MODE, key, javax.crypto.spec.IvParameterSpec(bytes.copyOfRange(0, 16)))
            String(doFinal(bytes, 16, bytes.size - 16))
        }
    }.getOrDefault(text)

    private fun JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    private fun JsonObject.int(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    private fun JsonObject.double(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0

    companion object {
        const val DEFAULT_PORT = 8091
        /** The merchant's return link, which the app's manifest routes to the SDK's screen. */
        const val RETURN_LINK = "elvivanclient://payment"
        /** The merchant's secret key, as the app's manifest gives it to the SDK (vn.wellaren.sdk.SecretKey). */
        const val MERCHANT_SECRET_KEY = "elvivan-standin-secret"
        const val SUCCESS = 1
        const val FAILURE = 3
        const val PROCESSING = 4
        const val SUCCESS_INSUFFICIENT = 5
        const val SUCCESS_EXTRA = 6

        /** The merchant's methods: the method's value bit, its name, and whether the SDK pays it itself. */
        private val METHODS = listOf(
            Triple(2, "ATM card", true), Triple(4, "Visa / Master", true), Triple(8, "Pay at store", true),
            Triple(16, "Saved card", true), Triple(32, "Installment", true), Triple(64, "QR code", true),
            Triple(128, "Bank app", true), Triple(512, "Bank transfer", true), Triple(2048, "Cash on delivery", true),
            Triple(1, "E-wallet", false), Triple(8192, "Samsung Pay", true)
        )

        // Card number, expiry, holder name; domestic cards add the issue date, credit cards the CVV.
        // Visa also asks for the rider's email.
        private val BANKS = listOf(
            bank("VCB", "Vietcombank", "970436", 1 or 4 or 16, listOf(0, 4), "1"),
            bank("ACB", "ACB", "970416", 1 or 4 or 16, listOf(0), "0"),
            bank("VISA", "Visa", "4", 1 or 8 or 16 or 32 or 256, listOf(1, 4), "1"),
            // Techcombank lends in installments only on a card valid for the whole period (rule 2).
            bank("TCB", "Techcombank", "5", 1 or 8 or 16 or 32, listOf(5), "1", periods = "3,6,12", rule = "2")
        )

        private fun bank(code: String, name: String, iin: String, fields: Int, methods: List<Int>, type: String, periods: String = "", rule: String = "0") =
            mapOf(
                "BankCode" to code, "BankName" to name, "LogoUrl" to "", "Type" to type, "Methods" to methods,
                "MinAmount" to 10_000.0, "MaxAmount" to 50_000_000.0, "Periods" to periods, "ValidationType" to rule,
                "IsSupportToken" to true,
                "Cards" to listOf(
                    mapOf(
                        "BankSettings" to fields, "RequiredBankSettings" to fields, "BankType" to if (fields and 32 != 0) 2 else 1,
                        "CardNumberLength" to "16,19", "IdentificationNumber" to iin, "CardCode" to code, "Type" to type
                    )
                )
            )

        private val PAYMENT_SYSTEMS = listOf(
            mapOf("SystemType" to 1, "SystemCode" to "VIETQR", "PaymentSourceType" to 0, "PaymentSourceTypeName" to "Bank app", "IsDefault" to true),
            mapOf("SystemType" to 2, "SystemCode" to "WALLET", "PaymentSourceType" to 1, "PaymentSourceTypeName" to "E-wallet", "IsDefault" to false)
        )

        private val STORES = listOf("Circle K, 12 Le Loi, District 1", "FamilyMart, 45 Nguyen Hue, District 1")

        private val APPS = listOf(mapOf("AppCode" to "BANKAPP", "ApplicationName" to "Bank app", "Logo" to "", "IsSupportDeeplink" to true))

        @JvmStatic
        fun main(args: Array<String>) {
            val server = PaymentBackendStandIn(args.firstOrNull()?.toInt() ?: DEFAULT_PORT).start()
            println("Payment backend stand-in on http://127.0.0.1:${server.port}/")
        }
    }
}
