/*
 * Runs the app's API service and repositories, built through AppModule's provider methods, against
 * a local ApiServer that records each request as a path with its headers. Before each test the
 * server is started if needed and its list is cleared, so paths() and single() only see that
 * test's calls. Results arrive as Rx Singles, and await drives the main looper until a value or an
 * error arrives. The tests cover answers for known and unknown cars, the AE headers, one session
 * refresh and retry on an invalid body, pass-through of other bodies, TTL caching and UTC date
 * parsing.
 */
package com.example

import android.os.Looper
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.tordalia.autoexpert.utils.Ntv
import stubs.ApiServer
import java.security.MessageDigest
import java.util.Date
import java.util.TimeZone

/**
 * The API client against the stand-in API server, wired as AppModule wires it.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = AppModule(app)
    private val prefs = module.provideAppPreferences(app)
    private val gson = GsonModule().provideGson()

    @Before
    fun startServer() {
        ApiServer.ensureStarted()
        ApiServer.requests.clear()
    }

    /**
     * lazy, so the database and cache are only built by tests that touch repository.
     */
    private val repository by lazy {
        val db = module.provideHistoryDatabase(app)
        val cache = module.provideCacheProvider(db, module.provideTtlProvider(prefs))
        module.provideProVinRepository(app, module.provideApiService(app, prefs), cache, gson)
    }

    private fun paths() = ApiServer.requests.map { it.key }

    @Test
    fun everyEndpointAnswersKnownCarsAndNotFoundForOthers() {
        val pro = PriceProvider { true }
        // toList gathers every keyed result into one Single, and associateBy indexes them by key.
        // A key that never arrives gives null, and the !! fails the test.
        val known = await(repository.loadComplectations(pro, VIN).toList()).associateBy { it.key }
        assertTrue(known["probeg"]!!.body.contains("61200"))
        assertTrue(known["tech"]!!.body.contains("061720032300415"))
        assertTrue(known["tech"]!!.body.contains("А123ВС77"))
        assertTrue(known["osago"]!!.body.contains("0123456789"))
        assertTrue(known["bank"]!!.body.contains("2019-003-123456-789"))
        assertTrue(known["vendorReturn"]!!.body.contains("EMPTY"))
        val question = gson.fromJson(known["vin_complectation"]!!.body, VinKitResponse::class.java)
        // The 206 body carries a question whose answers have ids; sending answer id 11 back
        // through fetchComplectation returns the kit text.
        assertEquals(206, question.code)
        assertEquals("11", question.answers[0].id)
        val answered = await(repository.fetchComplectation(VIN, "11"))
        assertTrue(answered.body.contains("Механическая"))

        // For an unknown VIN, five endpoints answer a JSON body with code 404, while OSAGO answers
        // a not-found text instead.
        val unknown = await(repository.loadComplectations(pro, UNKNOWN_VIN).toList()).associateBy { it.key }
        for (key in listOf("probeg", "tech", "bank", "vendorReturn", "vin_complectation")) {
            assertEquals(key, 404, gson.fromJson(unknown[key]!!.body, BaseResponse::class.java).code)
        }
        assertTrue(unknown["osago"]!!.body.contains("Полис ОСАГО не найден"))

        val repo = module.provideCheckAutoRepository(app, prefs)
        // The server's start info for 5 reports 6 entrances.
        assertEquals(6, await(repo.fetchStartInfo(5)).entrances)
        assertEquals(VIN, await(repo.fetchCarInfo("А123ВС77")).vin)
        assertEquals("NZE1213045678", await(repo.fetchCarInfo("М789ОР50")).bodyNumber)
        // An unknown plate gives a body with a null vin and code 404, not an error.
        val noCar = await(repo.fetchCarInfo("Х000ХХ00"))
        assertNull(noCar.vin)
        assertEquals(404, noCar.code)
    }

    @Test
    fun everyRequestCarriesTheAeHeadersWithTheSessionKey() {
        // Exactly one request is made, so single() holds. AE-Session must equal the MD5 hex of
        // Ntv.add for the stored entrances.
        await(module.provideApiService(app, prefs).getOsago(VIN))
        val headers = ApiServer.requests.single().value
        assertEquals("base_GIBDD", headers.getFirst("AE-device-type"))
        assertEquals("standart", headers.getFirst("AE-Version-type"))
        assertTrue(headers.containsKey("AE-device-id"))
        assertEquals("1.0.1", headers.getFirst("AE-version"))
        assertEquals(sessionKey(prefs.entrances), headers.getFirst("AE-Session"))
    }

    @Test
    fun aBodyFailingValidationGetsOneSessionRefreshAndOneRetry() {
        // ApiService accepts only OSAGO bodies: a recall answer fails validation twice and is then
        // passed on; the refresh stores the new entrances, so the retry carries a new session key.
        assertFalse(await(module.provideApiService(app, prefs).fetchRecall(VIN_2)).isEmpty)
        val recallPath = "/vin/car_recall/$VIN_2/autoexpert_front"
        // The order is the first call, then the /vin/info refresh, then the retry.
        assertEquals(listOf(recallPath, "/vin/info", recallPath), paths())
        // prefs.entrances now holds the refreshed value 1, and the third request's key is computed
        // from it.
        assertEquals(1, prefs.entrances)
        assertEquals(sessionKey(1), ApiServer.requests[2].value.getFirst("AE-Session"))
    }

    @Test
    fun validUnsuccessfulAndListBodiesPassStraightThrough() {
        val api = module.provideApiService(app, prefs)
        await(api.getOsago(VIN))
        assertEquals(404, await(api.fetchRecall(UNKNOWN_VIN)).code)
        // registerToken completes without a value, so toSingleDefault(true) gives await something
        // to wait for.
        await(api.registerToken(VIN, "token").toSingleDefault(true))
        // Three calls produce three paths, and no /vin/info appears, so none of these bodies
        // triggered a refresh.
        assertEquals(listOf("/vin/rca/auto/$VIN", "/vin/car_recall/$UNKNOWN_VIN/autoexpert_front",
            "/vin/push_subscribe/$VIN/token"), paths())
    }

    @Test
    fun aFreshAnswerIsCachedAndServedWithinItsTtlOnly() {
        val repo = repository
        assertFalse(await(repo.fetchProbeg(VIN)).cached)
        // The cached copy may be stored after the first answer is delivered, so the test polls
        // every 50 ms for up to 5 s until a cached answer is served.
        val deadline = System.currentTimeMillis() + 5000
        var served = await(repo.fetchProbeg(VIN))
        while (!served.cached && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            served = await(repo.fetchProbeg(VIN))
        }
        assertTrue(served.cached)
        assertTrue(served.body.contains("61200"))
        // The request count is taken before zero TTL is switched on. Afterwards the answer is not
        // cached and a new request reached the server.
        val asked = ApiServer.requests.size

        prefs.setGibddCacheZeroTtl(true)
        assertFalse(await(repo.fetchProbeg(VIN)).cached)
        assertTrue(ApiServer.requests.size > asked)
    }

    @Test
    fun aUtcTimestampIsReadAsUtcInAnyZone() {
        val zone = TimeZone.getDefault()
        // The default zone is switched to Moscow (UTC+3), so a parser that used the default zone
        // would land three hours off. 1577836800000 ms is 2020-01-01 00:00 UTC. The finally block
        // restores the zone so other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        try {
            val date = GsonModule().provideGson().fromJson("\"2020-01-01T00:00:00.000Z\"", Date::class.java)
            assertEquals(1577836800000L, date.time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * The key is the MD5 of Ntv.add's text bytes, each byte printed as two lowercase hex digits.
     * For example byte -1 prints as ff, giving 32 characters in all.
     */
    private fun sessionKey(n: Int): String =
        MessageDigest.getInstance("MD5").digest(Ntv.add(app, n).toByteArray())
            .joinToString("") { "%02x".format(it) }

    companion object {
        const val VIN = "XTAGFL110KY123456"
        const val VIN_2 = "WVWZZZ1KZ8W765432"
        const val UNKNOWN_VIN = "XW8ZZZ00000000000"

        /** Waits for the single's value while the main looper runs. */
        fun <T : Any> await(single: Single<T>): T {
            // test() subscribes at once. The loop idles the main looper so work posted there runs,
            // and it gives up after 20 s; it then demands no error and exactly one value.
            val observer = single.test()
            val deadline = System.currentTimeMillis() + 20000
            while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            observer.assertNoErrors().assertValueCount(1)
            return observer.values()[0]
        }
    }
}
