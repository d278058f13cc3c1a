/*
 * Holds screen-level navigation state and wraps domain use cases for tokens, language, intro
 * state, update checks and deeplinks. Navigation methods only assign values to the fragment,
 * activity and bottom-bar LiveData fields, which the host observes. Because they set `value`
 * directly, they must run on the main thread. Update and deeplink results arrive as ResponseState
 * flows and are mapped into UI action flows. A single nullable close listener is invoked with the
 * closed fragment's arguments whenever closeBottomBar runs.
 */
package com.brarenex.app.presentation.vm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.domain.entity.UpdateInfo
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.usecase.CheckForUpdateUseCase
import com.brarenex.app.domain.usecase.GetAppLanguageUseCase
import com.brarenex.app.domain.usecase.GetDeeplinkResultUseCase
import com.brarenex.app.domain.usecase.GetPhoneNumberUseCase
import com.brarenex.app.domain.usecase.GetTokenUseCase
import com.brarenex.app.domain.usecase.IsFirstRunUseCase
import com.brarenex.app.domain.usecase.IsIntroShownUseCase
import com.brarenex.app.domain.usecase.LogoutUseCase
import com.brarenex.app.domain.usecase.SetAppLanguageUseCase
import com.brarenex.app.domain.usecase.SetIntroShownUseCase
import com.brarenex.app.presentation.action.AppUpdateAction
import com.brarenex.app.presentation.action.DeeplinkAction
import com.brarenex.app.presentation.activity.WebViewActivity
import com.brarenex.app.presentation.component.CustomScrollListener
import com.brarenex.app.presentation.fragment.LoginFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MainViewModel(

    private val isFirstRunUseCase: IsFirstRunUseCase,
    private val getTokenUseCase: GetTokenUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val checkForUpdateUseCase: CheckForUpdateUseCase,
    private val getDeeplinkResultUseCase: GetDeeplinkResultUseCase,
    private val setAppLanguageUseCase: SetAppLanguageUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val getPhoneNumberUseCase: GetPhoneNumberUseCase,
    private val isIntroShownUseCase: IsIntroShownUseCase,
    private val setIntroShownUseCase: SetIntroShownUseCase,

    ) : ViewModel() {
    val fragmentHandlerLiveData = MutableLiveData<Fragment>()
    val activityHandlerLiveData = MutableLiveData<Pair<Class<*>, Bundle>>()
    val bottomBarFragmentHandlerLiveData = MutableLiveData<Pair<Fragment, String>>()
    val bottomBarFragmentCloserLiveData = MutableLiveData<Fragment>()
    /**
     * Lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomBarFragmentScrollListener: CustomScrollListener.OnListScrollListener

    /**
     * Only one listener is kept. Each call to setOnBottomBarCloseListener replaces the previous
     * one, and passing null clears it.
     */
    private var onBottomBarClosedListener: ((Bundle?) -> Unit)? = null

    /**
     * Each read calls the use case again and returns a new flow rather than a cached one.
     */
    val isFirstRun: Flow<Boolean> get() = isFirstRunUseCase.isFirstRun()

    /**
     * Fire-and-forget: the caller returns before the write finishes and cannot observe completion
     * or failure.
     */
    fun setIntroShown() {
        viewModelScope.launch {
            setIntroShownUseCase.setIntroShown()
        }
    }

    fun goToFragment(fragment: Fragment) {
        fragmentHandlerLiveData.value = fragment
    }

    fun openBottomBar(fragment: Fragment, tag: String) {
        bottomBarFragmentHandlerLiveData.value = Pair(fragment, tag)
    }

    /**
     * The closer value is set before the listener runs, so active observers of
     * bottomBarFragmentCloserLiveData are notified first.
     */
    fun closeBottomBar(fragment: Fragment) {
        bottomBarFragmentCloserLiveData.value = fragment

        // call listener
        val arguments = fragment.arguments
        // A fragment created without arguments passes null here, so listeners must handle a null
        // Bundle.
        onBottomBarClosedListener?.invoke(arguments)
    }


    fun setOnBottomBarCloseListener(listener: ((bundle: Bundle?) -> Unit)?) {
        this.onBottomBarClosedListener = listener
    }

    fun openWebView(url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        // The URL travels under the "url" key in a fresh Bundle, paired with the activity class
        // for the observer to launch.
        activityHandlerLiveData.value = Pair(WebViewActivity::class.java, bundle)
    }


    var isOrderPageScrollCheck = true


    suspend fun getToken(): Flow<String> = getTokenUseCase.getToken()


    /**
     * Navigation to LoginFragment happens only after logout returns, and not at all if it throws.
     * The caller must resume on the main thread because goToFragment sets LiveData directly.
     */
    suspend fun logout() {
        logoutUseCase.logout()
        goToFragment(LoginFragment())
    }

    /**
     * The flow is cold, so no update check starts until it is collected. The catch sits upstream
     * of collect and only turns use-case errors into Failed.
     */
    suspend fun checkForUpdate(): Flow<AppUpdateAction> = flow {
        checkForUpdateUseCase.checkForUpdate()
            .catch { emit(AppUpdateAction.Failed(it.message)) } // Map domain errors to UI actions
            .collect {
                when (it) {
                    is ResponseState.Success<*> -> {
                        val data = it.data
                        // A Success whose payload is not UpdateInfo becomes Failed(null) and skips
                        // the rest.
                        if (data !is UpdateInfo) {
                            emit(AppUpdateAction.Failed(null)) // Map data mismatch to failure action
                            return@collect
                        }
                        val version = data.version
                        // Example: version "1.0" emits nothing. Version "1.1" with a non-empty
                        // directUrl and isForceUpdate true emits ShowForceUpdateDialog(directUrl).
                        // An empty directUrl also emits nothing.
                        if ("1.0" == version) return@collect // Ignore if version matches specific value
                        val directUrl = data.directUrl
                        // Process data and emit UI action based on domain data
                        if (directUrl.isNotEmpty()) {
                            if (data.isForceUpdate) {
                                emit(AppUpdateAction.ShowForceUpdateDialog(directUrl))
                            } else {
                                emit(AppUpdateAction.ShowNormalUpdateDialog(directUrl))
                            }
                        }
                    }
                    is ResponseState.Fail -> {
                        // Map domain failure to UI action with error message
                        emit(AppUpdateAction.Failed(it.errorMessage))
                    }
                    else -> {} // Other states are ignored
                }
            }
    }

    fun getDeeplinkResult(link: String): Flow<DeeplinkAction> {
        return flow {
            // Loading is always emitted before any use-case result, so collectors can show
            // progress first.
            emit(DeeplinkAction.Loading) // Emit loading state first
            getDeeplinkResultUseCase.getDeeplinkResult(link)
                .catch { emit(DeeplinkAction.Failed(it)) } // Handle domain errors
                .collect {
                    when (it) {
                        is ResponseState.Success<*> -> {
                            val data = it.data
                            // A non-null payload that is not a List matches no branch and emits
                            // nothing.
                            when (data) {
                                null -> {
                                    emit(DeeplinkAction.Failed(null)) // Handle null data
                                }
                                is List<*> -> {
                                    if (data.isNotEmpty()) {
                                        // Emit action to show list
                                        emit(DeeplinkAction.ShowData(data.filterIsInstance<Category>()))
                                    } else {
                                        emit(DeeplinkAction.Failed(errorMessage = "response data is empty")) // Handle empty data
                                    }
                                }
                            }
                        }
                        is ResponseState.Fail -> {
                            // Map domain failure to UI action with error message
                            emit(DeeplinkAction.Failed(errorMessage = it.errorMessage))
                        }
                        else -> {} // Other states are ignored
                    }
                }
        }

    }

    fun setAppLanguage(languageCode: String) {
        // UNDISPATCHED runs the body on the caller's thread until its first suspension point, so
        // the write starts before this method returns.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            setAppLanguageUseCase.setAppLanguage(languageCode)
        }
    }

    fun getAppLanguage(): Flow<String> = getAppLanguageUseCase.getAppLanguage()

    /**
     * Synchronous call with no coroutine involved. A null result is passed straight to the caller.
     */
    fun getPhoneNumber(): String? = getPhoneNumberUseCase.getPhoneNumber()

}
