/*
 * Backs the add-order screens with selection state and with cold flows that turn use-case
 * responses into UIStateAuth values. Each loader emits Loading, collects the stored token, and
 * calls its use case only when the token is non-empty; otherwise it emits Unauthorized. A Success
 * response becomes Success, or becomes Empty when the list is empty, while Fail and Unauthorized
 * responses map straight to Error and Unauthorized. The public MutableStateFlows hold the
 * category, subcategory, service, deeplink and fragment values, and any holder of this view model
 * can read and write them directly.
 */
package com.brarenex.app.presentation.vm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.entity.Result
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.domain.usecase.AddOrderUseCase
import com.brarenex.app.domain.usecase.GetBalanceUseCase
import com.brarenex.app.domain.usecase.GetCategoriesUseCase
import com.brarenex.app.domain.usecase.GetDeeplinkServicesUseCase
import com.brarenex.app.domain.usecase.GetServicesUseCase
import com.brarenex.app.domain.usecase.GetSubCategoriesUseCase
import com.brarenex.app.domain.usecase.GetTokenUseCase
import com.brarenex.app.presentation.uistate.UIStateAuth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Takes one use case per backend operation plus a token source. No loader caches its results, so
 * every collection issues fresh requests.
 */
class AddOrderViewModel(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getSubCategoriesUseCase: GetSubCategoriesUseCase,
    private val getServicesUseCase: GetServicesUseCase,
    private val getBalanceUseCase: GetBalanceUseCase,
    private val addOrderUseCase: AddOrderUseCase,
    private val getTokenUseCase: GetTokenUseCase,
    private val getDeeplinkServicesUseCase: GetDeeplinkServicesUseCase
) :
    ViewModel() {

    private val _isLoadingFlow = MutableStateFlow(false)
    /**
     * Read-only view of the loading indicator. Only setLoadingVisible changes it, and none of the
     * loaders here touch it, so callers must toggle it themselves.
     */
    val isLoadingFlow = _isLoadingFlow.asStateFlow()

    /**
     * Holds the fragment last passed to goToFragment. Because it is a StateFlow, a new collector
     * gets the current fragment at once, and setting an equal fragment again does not re-emit.
     */
    val fragmentHandlerFlow = MutableStateFlow<Fragment?>(null)

    val selectedCategoryFlow = MutableStateFlow<Category?>(null)
    /**
     * Kept separate from selectedCategoryFlow, and nothing in this class copies one into the
     * other.
     */
    val deeplinkCategoryFlow = MutableStateFlow<Category?>(null)

    val selectedSubCategoryFlow = MutableStateFlow<Category?>(null)

    /**
     * Nullable, so a list that has not been set yet (null) stays distinguishable from an empty
     * list.
     */
    val subCategoriesFlow = MutableStateFlow<List<Category>?>(null)
    val deeplinkSubCategoriesFlow = MutableStateFlow<List<Category>?>(null)

    val selectedServiceFlow = MutableStateFlow<Service?>(null)

    /**
     * Holds the raw link. Nothing here parses it, and getDeeplinkServices takes its link as an
     * argument rather than reading this flow.
     */
    val deeplinkFlow = MutableStateFlow<String?>(null)

    fun goToFragment(fragment: Fragment) {
        fragmentHandlerFlow.value = fragment
    }

    fun setLoadingVisible(isVisible: Boolean) {
        _isLoadingFlow.value = isVisible
    }

    /**
     * The flow is cold, so the body runs again on every collect. Each collector sees Loading first
     * and triggers its own token read and request.
     */
    suspend fun getCategories(): Flow<UIStateAuth> = flow {
        emit(UIStateAuth.Loading)
        // Each value the token flow emits starts a new request, and the calls run one after
        // another, not in parallel. The outer flow completes only when the token flow does.
        getTokenUseCase.getToken().collect { token ->
            if (token.isNotEmpty()) {
                getCategoriesUseCase.getCategories(token).collect { response ->
                    when (response) {
                        is ResponseStateAuth.Success<*> -> {

                            // Because of type erasure, this cast checks only that data is a List.
                            // The element types are not verified at this point.
                            val rows = response.data as List<Category>

                            // An empty result, for example zero categories, becomes Empty rather
                            // than Success with an empty list.
                            if (rows.isNotEmpty()) {
                                emit(UIStateAuth.Success(rows))
                            } else {
                                emit(UIStateAuth.Empty)
                            }
                        }

                        is ResponseStateAuth.Fail -> {
                            emit(UIStateAuth.Error(response.errorMessage))
                        }

                        ResponseStateAuth.Unauthorized -> {
                            emit(UIStateAuth.Unauthorized)
                        }
                    }
                }
            } else {
                // An empty token ends in Unauthorized without any request being made. It is the
                // same state a backend Unauthorized response maps to.
                emit(UIStateAuth.Unauthorized)
            }
        }
    }

    /**
     * Uses the same mapping as getCategories, but forwards parentId to the use case together with
     * the token.
     */
    suspend fun getSubCategories(parentId: Long): Flow<UIStateAuth> = flow {
        emit(UIStateAuth.Loading)
        getTokenUseCase.getToken().collect { token ->
            if (token.isNotEmpty()) {
                getSubCategoriesUseCase.getSubCategories(token, parentId).collect { response ->
                    when (response) {
                        is ResponseStateAuth.Success<*> -> {

                            val rows = response.data as List<Category>

                            if (rows.isNotEmpty()) {
                                emit(UIStateAuth.Success(rows))
                            } else {
                                emit(UIStateAuth.Empty)
                            }
                        }

                        is ResponseStateAuth.Fail -> {
                            emit(UIStateAuth.Error(response.errorMessage))
                        }

                        ResponseStateAuth.Unauthorized -> {
                            emit(UIStateAuth.Unauthorized)
                        }
                    }
                }
            } else {
                emit(UIStateAuth.Unauthorized)
            }
        }
    }

    /**
     * Unlike the other loaders, this function is not marked suspend. Building the flow does no
     * work, and the body runs only when the flow is collected.
     */
    fun getServices(categoryId: Long): Flow<UIStateAuth> =
        flow {
            emit(UIStateAuth.Loading)
            getTokenUseCase.getToken().collect { token ->
                if (token.isNotEmpty()) {
                    getServicesUseCase.getServices(token, categoryId).collect { response ->
                        when (response) {
                            is ResponseStateAuth.Success<*> -> {

                                // The rows are Service values rather than Category. An empty
                                // service list for the category yields Empty.
                                val rows = response.data as List<Service>

                                if (rows.isNotEmpty()) {
                                    emit(UIStateAuth.Success(rows))
                                } else {
                                    emit(UIStateAuth.Empty)
                                }
                            }

                            is ResponseStateAuth.Fail -> {
                                emit(UIStateAuth.Error(response.errorMessage))
                            }

                            ResponseStateAuth.Unauthorized -> {
                                emit(UIStateAuth.Unauthorized)
                            }
                        }
                    }
                } else {
                    emit(UIStateAuth.Unauthorized)
                }
            }
        }

    /**
     * Works like getServices but also forwards link to the use case. The response mapping is
     * identical.
     */
    suspend fun getDeeplinkServices(link: String, categoryId: Long): Flow<UIStateAuth> = flow {
        emit(UIStateAuth.Loading)
        getTokenUseCase.getToken().collect { token ->
            if (token.isNotEmpty()) {
                getDeeplinkServicesUseCase.getDeeplinkServices(token, link, categoryId)
                    .collect { response ->
                        when (response) {
                            is ResponseStateAuth.Success<*> -> {

                                val rows = response.data as List<Service>

                                if (rows.isNotEmpty()) {
                                    emit(UIStateAuth.Success(rows))
                                } else {
                                    emit(UIStateAuth.Empty)
                                }
                            }

                            is ResponseStateAuth.Fail -> {
                                emit(UIStateAuth.Error(response.errorMessage))
                            }

                            ResponseStateAuth.Unauthorized -> {
                                emit(UIStateAuth.Unauthorized)
                            }
                        }
                    }
            } else {
                emit(UIStateAuth.Unauthorized)
            }
        }
    }

    /**
     * Success here depends on two levels: the transport response and the Result it carries.
     */
    suspend fun addOrder(
        serviceId: Long, categoryId: Long, quantity: Int, link: String
    ): Flow<UIStateAuth> = flow {
        emit(UIStateAuth.Loading)
        getTokenUseCase.getToken().collect { token ->
            if (token.isNotEmpty()) {
                addOrderUseCase.addOrder(token, serviceId, categoryId, quantity, link)
                    .collect { response ->
                        when (response) {
                            is ResponseStateAuth.Success<*> -> {

                                val result = response.data as Result

                                // A transport Success whose Result reports failure becomes Error
                                // with the Result's message. The collector therefore sees the same
                                // Error state for a rejected order as for a Fail response.
                                if (result.isSuccess()) {
                                    emit(UIStateAuth.Success(result.message))
                                } else {
                                    emit(UIStateAuth.Error(result.message))
                                }
                            }

                            is ResponseStateAuth.Fail -> {
                                emit(UIStateAuth.Error(response.errorMessage))
                            }

                            is ResponseStateAuth.Unauthorized -> {
                                emit(UIStateAuth.Unauthorized)
                            }
                        }
                    }
            } else {
                emit(UIStateAuth.Unauthorized)
            }
        }
    }

    /**
     * Passed through with nulls dropped; no Loading or Unauthorized states are added here.
     */
    suspend fun getUserBalance(): Flow<Double> =
        getBalanceUseCase.getBalance().filterNotNull()
}
