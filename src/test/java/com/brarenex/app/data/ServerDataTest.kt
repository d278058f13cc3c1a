/*
 * Runs the app's data layer, from the ApiCaller in apiModule through cache, mappers, repositories
 * and use cases, against a ShopServer on a loopback port. RetrofitHelper's base-URL property is
 * pointed at that server before Koin starts. signIn goes through the log-in flow. The tests then
 * browse, order and check that refusals and an expired token reach the caller, comparing against
 * the server's own records.
 */
package com.brarenex.app.data

import android.app.Application
import com.brarenex.app.data.api.RetrofitHelper
import com.brarenex.app.data.di.apiModule
import com.brarenex.app.data.di.cacheModule
import com.brarenex.app.data.di.mappersModule
import com.brarenex.app.data.di.reposModule
import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.di.useCasesModule
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.entity.CodeVerificationResult
import com.brarenex.app.domain.entity.Order
import com.brarenex.app.domain.entity.Result
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.domain.entity.UpdateInfo
import com.brarenex.app.domain.entity.User
import com.brarenex.app.domain.usecase.AddOrderUseCase
import com.brarenex.app.domain.usecase.CheckForUpdateUseCase
import com.brarenex.app.domain.usecase.GetCategoriesUseCase
import com.brarenex.app.domain.usecase.GetOrdersUseCase
import com.brarenex.app.domain.usecase.GetServicesUseCase
import com.brarenex.app.domain.usecase.GetSubCategoriesUseCase
import com.brarenex.app.domain.usecase.GetUserInfoUseCase
import com.brarenex.app.domain.usecase.LoginUseCase
import com.brarenex.app.domain.usecase.SaveTokenUseCase
import com.brarenex.app.domain.usecase.VerifyCodeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.ShopServer

/** The app's data layer, as Koin joins it, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerDataTest {
    /**
     * A fresh server is started for each test.
     */
    private lateinit var server: ShopServer
    private val phone = "+989121234567"

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port.
        server = ShopServer.start(0)
        // Set before startKoin, so it is already in place whenever the modules read it.
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, server.baseUrl())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(apiModule, cacheModule, mappersModule, reposModule, useCasesModule)
        }
    }

    @After
    fun tearDown() { stopKoin(); server.stop() }

    private inline fun <reified T : Any> use(): T = get(T::class.java)
    /**
     * Unwraps either kind of Success. Any other state comes back as itself, so callers can ask for
     * ResponseStateAuth.Fail. Because of erasure, a wrong T fails only where the value is used as
     * T.
     */
    private fun <T> data(flow: Flow<*>): T = runBlocking {
        @Suppress("UNCHECKED_CAST")
        when (val s = flow.single()) {
            is ResponseState.Success<*> -> s.data as T
            is ResponseStateAuth.Success<*> -> s.data as T
            else -> s as T
        }
    }

    private fun signIn(): String = runBlocking {
        assertEquals(true, data<Result>(use<LoginUseCase>().login(phone)).isSuccess())
        // Seven characters can never match the six-digit code, so this attempt always fails.
        val wrong = data<CodeVerificationResult>(use<VerifyCodeUseCase>().verifyCode(phone, "000000x"))
        assertEquals(false, wrong.isSuccess)
        val ok = data<CodeVerificationResult>(use<VerifyCodeUseCase>().verifyCode(phone, server.lastCode(phone)))
        // Saved because getUserInfo reads its token from the cache.
        use<SaveTokenUseCase>().saveToken(ok.token!!)
        ok.token!!
    }

    @Test
    fun signInBrowseOrderAndSeeBalanceDrop() = runBlocking {
        val token = signIn()
        // Every account starts at 50,000.
        assertEquals(50000.0, data<User>(use<GetUserInfoUseCase>().getUserInfo()).balance, 0.0)
        val categories = data<List<Category>>(use<GetCategoriesUseCase>().getCategories(token))
        assertEquals(listOf("Instagram", "YouTube", "Telegram"), categories.map { it.nameEn })
        val subs = data<List<Category>>(use<GetSubCategoriesUseCase>().getSubCategories(token, categories[0].id))
        assertEquals(2, subs.size)
        val services = data<List<Service>>(use<GetServicesUseCase>().getServices(token, subs[0].id))
        val service = services.first()
        // A null sub-category lists all services, which is more than one sub-category has.
        assertTrue(data<List<Service>>(use<GetServicesUseCase>().getServices(token, null)).size > services.size)
        assertTrue(data<Result>(use<AddOrderUseCase>().addOrder(token, service.id, subs[0].id, 500, "https://instagram.com/me")).isSuccess())
        val orders = data<List<Order>>(use<GetOrdersUseCase>().getOrders(token, 15, 0, true))
        assertEquals(1, orders.size)
        assertEquals(listOf(service.id), server.orders(phone).map { it.serviceId })
        // Prices are per 1,000 units, so 500 units cost 500 × price / 1,000.
        assertEquals(50000.0 - 500 * service.price / 1000, data<User>(use<GetUserInfoUseCase>().getUserInfo()).balance, 0.001)
        assertEquals(server.balance(phone), data<User>(use<GetUserInfoUseCase>().getUserInfo()).balance, 0.0)
        val update = data<UpdateInfo>(use<CheckForUpdateUseCase>().checkForUpdate())
        // The update check needs no token.
        assertEquals("2.0" to "https://example.com/download/app-2.0.apk", update.version to update.directUrl)
    }

    @Test
    fun refusalsAndExpiredTokenReachTheCaller() = runBlocking {
        val token = signIn()
        val service = data<List<Service>>(use<GetServicesUseCase>().getServices(token, null)).first()
        val tooFew = data<ResponseStateAuth.Fail>(use<AddOrderUseCase>().addOrder(token, service.id, service.cateId, 1, "https://instagram.com/me"))
        // Quantity 1 is below the service's minimum, and the message states the allowed range.
        assertTrue(tooFew.errorMessage!!.contains("between"))
        val tooDear = data<ResponseStateAuth.Fail>(use<AddOrderUseCase>().addOrder(token, service.id, service.cateId, service.max, "https://instagram.com/me"))
        // The maximum quantity costs more than the 50,000 balance.
        assertTrue(tooDear.errorMessage!!.contains("balance"))
        // Refused orders are never stored.
        assertTrue(server.orders(phone).isEmpty())
        server.expireTokens()
        assertEquals(ResponseStateAuth.Unauthorized, use<GetUserInfoUseCase>().getUserInfo().single())
        // After expiry, both calls come back Unauthorized.
        assertEquals(ResponseStateAuth.Unauthorized, use<GetOrdersUseCase>().getOrders(token, 15, 0, false).single())
    }
}
