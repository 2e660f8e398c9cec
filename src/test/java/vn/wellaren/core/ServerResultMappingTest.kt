/*
 * Checks how the library's own call adapter factory turns server answers into results. It is added
 * before RxJava2's factory, and Retrofit asks factories in the order they were added, so it
 * handles the Observable return type first. answer() queues one JSON body with the given Code and
 * Message and makes the call. Code 0 gives the Data, each code in the 9000 range maps to one
 * exception, and HTTP failures or an unreachable server give NetworkUnavailableException.
 */
package vn.wellaren.core

import io.reactivex.Observable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import vn.wellaren.core.service.WellarenCallAdapterFactory
import vn.wellaren.model.CommonException
import vn.wellaren.model.InternalServerErrorException
import vn.wellaren.model.NetworkUnavailableException
import vn.wellaren.model.UnauthorizedErrorException
import vn.wellaren.model.UnderMaintenanceException
import vn.wellaren.model.WellarenResponse

class ServerResultMappingTest {

    interface Api {
        @POST("sdkapi/v1/test")
        fun call(): Observable<WellarenResponse<String>>
    }

    /**
     * One server per test instance, which stop() shuts down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun api(baseUrl: String): Api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(WellarenCallAdapterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(Api::class.java)

    private fun answer(code: Int, message: String = ""): Observable<WellarenResponse<String>> {
        // The message is inserted into the JSON as is, so it must not contain quotes.
        server.enqueue(MockResponse().setBody("""{"Code":$code,"Message":"$message","Data":"paid"}"""))
        return api(server.url("/").toString()).call()
    }

    @Test
    fun successGivesTheData() {
        val response = answer(0).blockingFirst()
        assertEquals("paid", response.data)
        // The relative path is resolved against the "/" base URL.
        assertEquals("/sdkapi/v1/test", server.takeRequest().path)
    }

    @Test
    fun serverCodesBecomeTheSdkExceptions() {
        // assertSame compares by identity, because these exceptions are single Kotlin objects.
        assertSame(InternalServerErrorException, answer(9000).test().errors().single())
        assertSame(UnderMaintenanceException, answer(9001).test().errors().single())
        assertSame(UnauthorizedErrorException, answer(9002).test().errors().single())
        // A code with no exception of its own, such as 9026, becomes a CommonException that
        // carries the server's Message.
        val common = answer(9026, "Order expired").test().errors().single()
        assertTrue(common is CommonException)
        assertEquals("Order expired", common.message)
    }

    @Test
    fun networkFailuresBecomeNetworkUnavailable() {
        // A 503 status counts as a network failure, not as a server code.
        server.enqueue(MockResponse().setResponseCode(503))
        assertSame(NetworkUnavailableException, api(server.url("/").toString()).call().test().errors().single())

        server.shutdown()
        // After shutdown the connection fails on another thread, so awaitDone waits up to 10
        // seconds for the error.
        assertSame(NetworkUnavailableException, api(server.url("/").toString()).call().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().single())
    }
}
