/*
 * Runs the app's `ApiRepository`, built on `RetrofitClient` and `TrackerApi`, against a
 * `StubServer` started once for the class. The server's base URL goes into a system property
 * before any test creates a service. Each test makes fresh repositories, and the stored session
 * token is read and written through `PrefUtils`, which is set up before every test. The tests
 * cover sign-in, OTP verification, session-protected vehicle calls, and a password change that
 * travels in the request body.
 */
package app.api

import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.model.OtpRequestData
import com.renlavel.gps.tracker.model.PasswordData
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.ApiErrorParser
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import stubserver.StubServer

/** The app's repository reaches the tracking server through RetrofitClient and TrackerApi. */
@RunWith(RobolectricTestRunner::class)
class TrackerServerTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves every test in the class and is stopped in `stopServer`.
            server = StubServer.start(0)
            // Set in `@BeforeClass`, so it is already in place when the first test asks
            // `RetrofitClient` for a service.
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun setUp() {
        // Gives `PrefUtils` the application before each test, since the tests store and read the
        // access token through it.
        PrefUtils(RuntimeEnvironment.getApplication())
    }

    /**
     * A new repository per call, over the service `RetrofitClient` creates, cast to `TrackerApi`.
     */
    private fun repository() = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)

    @Suppress("UNCHECKED_CAST")
    private suspend fun signIn(username: String, password: String) =
        repository().signIn(LoginRequestData().apply { this.username = username; this.password = password })
            as Response<ApiResponseModel<LoginData>>

    @Test
    fun signInAnswersTheSessionAndAWrongPasswordIsRefused() = runBlocking {
        val ok = signIn("client1", "Client@123")
        assertTrue(ok.isSuccessful)
        val data = ok.body()!!.data!!
        assertEquals("client1", data.username)
        assertNotNull(data.token)
        assertTrue(data.authorities!!.contains("ROLE_CLIENT"))

        val wrong = signIn("client1", "nope")
        assertFalse(wrong.isSuccessful)
        // The refused sign-in's error body is parsed with a builder copied from the shared
        // `Retrofit`, and the test expects code 209 in it.
        assertEquals(209, ApiErrorParser(RetrofitClient.INSTANCE.retrofit.newBuilder()).parseError(wrong.errorBody()).code)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theOtpSentIsTheOneThatVerifies() = runBlocking {
        val request = OtpRequestData().apply { username = "otpuser" }
        assertTrue((repository().sendOtp(request) as Response<*>).isSuccessful)
        // The stub server reports the code it issued for this user, so verification uses exactly
        // the OTP that was sent.
        request.otp = server.lastOtp("otpuser")
        val verified = repository().verifyOtp(request) as Response<ApiResponseModel<LoginData>>
        assertTrue(verified.isSuccessful)
        assertNotNull(verified.body()!!.data!!.token)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theVehicleListAndLiveStatusNeedTheSession() = runBlocking {
        // A token the server does not know, so the next call must be refused with a 401 code in
        // its error body.
        PrefUtils.Companion.setAccessToken("not-a-session")
        val refused = repository().getTransporterVehiclesProjection() as Response<ApiResponseModel<List<VehicleData>>>
        assertEquals(401, ApiErrorParser(RetrofitClient.INSTANCE.retrofit.newBuilder()).parseError(refused.errorBody()).code)

        // Replaces the bogus token with a real session from a transporter sign-in.
        PrefUtils.Companion.setAccessToken(signIn("transporter1", "Trans@123").body()!!.data!!.token)
        val vehicles = (repository().getTransporterVehiclesProjection() as Response<ApiResponseModel<List<VehicleData>>>).body()!!.data!!
        assertTrue(vehicles.isNotEmpty())
        // Uses the first `ouid` stored in `PrefUtils`, or the first listed vehicle's when nothing
        // is stored.
        val ouid = PrefUtils.getKeysAndOuids()?.values?.firstOrNull() ?: vehicles.first().ouid
        val live = (repository().getLiveTrackProjection(ouid) as Response<ApiResponseModel<Map<String, VehicleData>>>).body()!!.data!!
        assertTrue(live.isNotEmpty())
    }

    @Test
    fun aNewPasswordTravelsInTheRequestBodyAndNotInItsAddress() = runBlocking {
        PrefUtils.Companion.setAccessToken(signIn("transporter1", "Trans@123").body()!!.data!!.token)
        val sent = mutableListOf<okhttp3.Request>()
        val retrofit = RetrofitClient.INSTANCE.retrofit
        // A copy of the shared `OkHttp` client with an interceptor that records every outgoing
        // request, so only this test's call is captured.
        val client = (retrofit.callFactory() as okhttp3.OkHttpClient).newBuilder()
            .addInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }.build()
        val api = retrofit.newBuilder().client(client).build().create(TrackerApi::class.java)
        val changed = ApiRepository(api).changePassword(PasswordData().apply { newPassword = "Trans@123" }) as Response<*>
        assertTrue(changed.isSuccessful)
        // `single()` also fails unless exactly one request went out. A null query means the new
        // password is not in the URL.
        assertEquals(null, sent.single().url.query)
    }
}
