/*
 * Checks the data and domain layers as the app's Koin modules wire them, with ApiCaller replaced
 * by a java.lang.reflect.Proxy. The proxy records each call and returns whatever answers holds
 * under the method's name. Each test sets answers, calls a use case and inspects the state it
 * emits, the recorded calls or the cache.
 */
package com.brarenex.app.data

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.cache.CacheCaller
import com.brarenex.app.data.di.cacheModule
import com.brarenex.app.data.di.mappersModule
import com.brarenex.app.data.di.reposModule
import com.brarenex.app.data.entity.CategoryResponse
import com.brarenex.app.data.entity.ResponseList
import com.brarenex.app.data.entity.ResultResponse
import com.brarenex.app.data.entity.VerifyCodeResponse
import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.di.useCasesModule
import com.brarenex.app.domain.entity.CodeVerificationResult
import com.brarenex.app.domain.entity.Result
import com.brarenex.app.domain.usecase.AddOrderUseCase
import com.brarenex.app.domain.usecase.GetCategoriesUseCase
import com.brarenex.app.domain.usecase.GetOrdersUseCase
import com.brarenex.app.domain.usecase.GetUserInfoUseCase
import com.brarenex.app.domain.usecase.LoginUseCase
import com.brarenex.app.domain.usecase.SetAppLanguageUseCase
import com.brarenex.app.domain.usecase.VerifyCodeUseCase
import com.brarenex.app.domain.entity.Category
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The data and domain layers as the app's Koin modules join them, over an ApiCaller that answers per method name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    /**
     * Keyed by ApiCaller method name. An Exception value is thrown instead of returned, and a
     * missing key returns null.
     */
    private val answers = mutableMapOf<String, Any>()
    /**
     * Each entry is the method name followed by the arguments, without the last one.
     */
    private val calls = mutableListOf<List<Any?>>()

    @Before
    fun setUp() {
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiCaller::class.java)) { _, m, args ->
            calls += listOf(m.name) + args.dropLast(1)
            when (val a = answers[m.name]) { is Exception -> throw a; else -> a }
        } as ApiCaller
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // apiModule is left out, and this module supplies the proxy as ApiCaller.
            modules(cacheModule, mappersModule, reposModule, useCasesModule, module { factory { api } })
        }
    }

    @After
    fun tearDown() { stopKoin() }

    private inline fun <reified T : Any> use(): T = get(T::class.java)

    @Test
    fun mappersDecideSuccessTokenAndDefaults() = runBlocking {
        answers["login"] = ResultResponse(200, "sent")
        val login = use<LoginUseCase>().login("+98912").single() as ResponseState.Success<*>
        // Code 200 maps to a successful Result carrying the server's message.
        assertEquals(Result(true, "sent"), login.data)
        answers["verifyCode"] = VerifyCodeResponse(200, "abc", "Bearer", 1L, null)
        val verified = (use<VerifyCodeUseCase>().verifyCode("+98912", "123456").single() as ResponseState.Success<*>).data
        // The token is joined from its type and value: "Bearer" + " " + "abc".
        assertEquals(CodeVerificationResult(true, "Bearer abc", null), verified)
        answers["verifyCode"] = VerifyCodeResponse(422, null, null, null, "wrong code")
        val refused = (use<VerifyCodeUseCase>().verifyCode("+98912", "1").single() as ResponseState.Success<*>).data
        // A 422 is still a Success state; the refusal shows only in isSuccess.
        assertEquals(false, (refused as CodeVerificationResult).isSuccess)
        answers["getCategories"] = ResponseList(200, listOf(CategoryResponse(1, "n", null, null, null, null, null, null)))
        val cats = (use<GetCategoriesUseCase>().getCategories("t").single() as ResponseStateAuth.Success<*>).data as List<*>
        val cat = cats.single() as Category
        // Null icon fields become empty strings.
        assertEquals(listOf("", ""), listOf(cat.iconUrl, cat.iconColor))
        assertNull(cat.parent)
    }

    @Test
    fun repositoriesTurnErrorsIntoStates() = runBlocking {
        answers["getUserInfo"] = RuntimeException("HTTP 401 Unauthorized")
        // getUserInfo takes no token, so one is saved in the cache first.
        use<CacheCaller>().saveToken("Bearer x")
        // An exception whose message reports 401 comes out as Unauthorized.
        assertEquals(ResponseStateAuth.Unauthorized, use<GetUserInfoUseCase>().getUserInfo().single())
        answers["addOrder"] = RuntimeException("timeout")
        val fail = use<AddOrderUseCase>().addOrder("t", 5, 2, 100, "l").single() as ResponseStateAuth.Fail
        // Any other exception becomes Fail with its message.
        assertEquals("timeout", fail.errorMessage)
        answers["addOrder"] = ResultResponse(422, "not enough balance")
        val refused = use<AddOrderUseCase>().addOrder("t", 5, 2, 100, "l").single() as ResponseStateAuth.Fail
        // A non-200 code becomes Fail with the server's message.
        assertEquals("not enough balance", refused.errorMessage)
        // The API receives the use case's second and third arguments swapped and as Long: 5 and 2
        // arrive as 2L and 5L.
        assertEquals(listOf("addOrder", "t", 2L, 5L, 100, "l"), calls.last())
    }

    @Test
    fun cacheKeepsFlagsTokenBalanceLanguageAndPhone() = runBlocking {
        val cache = use<CacheCaller>()
        assertTrue(cache.isFirstRun())
        // isFirstRun is true only on its first call.
        assertEquals(false, cache.isFirstRun())
        assertEquals("", cache.getToken().single())
        cache.saveToken("Bearer abc")
        assertEquals("Bearer abc", cache.getToken().single())
        cache.clearToken()
        assertEquals("", cache.getToken().single())
        cache.saveBalance(0.1 + 0.2)
        // 0.1 + 0.2 is 0.30000000000000004, and the zero delta shows it round-trips without loss.
        assertEquals(0.1 + 0.2, cache.getBalance().single(), 0.0)
        // No language is stored until one is set.
        assertNull(cache.getAppLanguage())
        cache.setPhoneNumber("+98912")
        assertEquals("+98912", cache.getPhoneNumber())
        // "fa" and "en" are kept, while any other value or null is stored as "en".
        for ((given, stored) in listOf("fa" to "fa", "en" to "en", "de" to "en", null to "en")) {
            use<SetAppLanguageUseCase>().setAppLanguage(given)
            assertEquals(stored, cache.getAppLanguage())
        }
    }

    @Test
    fun ordersUseCaseSendsActiveFlagAsNumber() = runBlocking {
        answers["getOrders"] = ResponseList(200, emptyList<Any>())
        use<GetOrdersUseCase>().getOrders("t", 15, 0, true).single()
        use<GetOrdersUseCase>().getOrders("t", 15, 15, false).single()
        // true is sent as 1 and false as 0, after the token, page size and offset.
        assertEquals(listOf(listOf("getOrders", "t", 15, 0, 1), listOf("getOrders", "t", 15, 15, 0)), calls)
    }
}
