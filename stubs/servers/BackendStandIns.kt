// Starts both backend stand-ins (payment on 8091, taxi on 8090) for the app on this machine.
package stubs.servers

object BackendStandIns {
    @JvmStatic
    fun main(args: Array<String>) {
        PaymentBackendStandIn.main(emptyArray())
        TaxiBackendStandIn.main(emptyArray())
    }
}

/** Answers with a plain placeholder PNG of one colour, which the path varies within the base colour. */
internal fun servePlaceholderPng(exchange: com.sun.net.httpserver.HttpExchange, width: Int, height: Int, base: Int, mask: Int) {
    val picture = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val colour = base or (exchange.requestURI.path.lowercase().hashCode() and mask)
    for (x in 0 until width) for (y in 0 until height) picture.setRGB(x, y, colour)
    val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(picture, "png", it) }.toByteArray()
    exchange.responseHeaders.add("Content-Type", "image/png")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}
