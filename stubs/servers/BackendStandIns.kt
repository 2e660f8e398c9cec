// Starts both backend stand-ins (payment on 8091, taxi on 8090) for the app on this machine.
package stubs.servers

object BackendStandIns {
    @JvmStatic
    fun main(args: Array<String>) {
        PaymentBackendStandIn.main(emptyArray())
        TaxiBackendStandIn.main(emptyArray())
    }
}
