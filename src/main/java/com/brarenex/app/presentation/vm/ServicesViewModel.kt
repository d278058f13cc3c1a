/*
 * Loads services, categories and sub-categories through use cases and publishes each as
 * UIStateAuth values on its own shared flow. Every request emits Loading, then reads the token
 * flow. An empty token yields Unauthorized without calling a use case; otherwise the use case's
 * ResponseStateAuth values are mapped to Success, Empty, Error or Unauthorized. Services are
 * requested once, at construction, while categories and sub-categories are fetched on demand or
 * taken from a list the caller already holds. Only sub-category requests keep a Job, so only they
 * cancel an earlier request.
 */
package com.brarenex.app.presentation.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.usecase.GetCategoriesUseCase
import com.brarenex.app.domain.usecase.GetServicesUseCase
import com.brarenex.app.domain.usecase.GetSubCategoriesUseCase
import com.brarenex.app.domain.usecase.GetTokenUseCase
import com.brarenex.app.presentation.uistate.UIStateAuth
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ServicesViewModel(
    private val getServicesUseCase: GetServicesUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getSubCategoriesUseCase: GetSubCategoriesUseCase,
    private val getTokenUseCase: GetTokenUseCase,
) : ViewModel() {

    /**
     * No replay, so anything emitted before a collector subscribes is lost. With one buffer slot
     * and DROP_OLDEST, tryEmit never suspends; if the slot is still full, the older, unread value
     * gives way to the newer one.
     */
    private val _servicesUIStateFlow = MutableSharedFlow<UIStateAuth>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val servicesUIStateFlow: MutableSharedFlow<UIStateAuth>
        get() = _servicesUIStateFlow

    private val _categoriesUIStateFlow = MutableSharedFlow<UIStateAuth>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val categoriesUIStateFlow: MutableSharedFlow<UIStateAuth>
        get() = _categoriesUIStateFlow

    private val _subCategoriesUIStateFlow = MutableSharedFlow<UIStateAuth>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val subCategoriesUIStateFlow: MutableSharedFlow<UIStateAuth>
        get() = _subCategoriesUIStateFlow

    /** The running request of getSubCategories(parentID), if any. */
    private var subCategoriesJob: Job? = null

    init {
        // getServices is private and this is its only call, so services are always requested with
        // a null categoryID.
        getServices()
    }

    private fun getServices(
        categoryID: Long? = null,
    ) {
        _servicesUIStateFlow.tryEmit(UIStateAuth.Loading)
        // Each token the flow emits starts a separate services collection with launchIn. These
        // collections are not stored, so a later one does not cancel an earlier one, and each ends
        // only with its flow or with viewModelScope.
        getTokenUseCase.getToken().onEach { token ->
            if (token.isNotEmpty()) {
                getServicesUseCase.getServices(token, categoryID).onEach {
                    // A response of any type other than these three branches emits nothing, so the
                    // last state stays in place.
                    if (it is ResponseStateAuth.Success<*>) {
                        // Only a null payload becomes Empty; any non-null data, an empty list
                        // included, is emitted as Success.
                        it.data?.let { services ->
                            _servicesUIStateFlow.tryEmit(UIStateAuth.Success(services))
                        }?: _servicesUIStateFlow.tryEmit(UIStateAuth.Empty)
                    }
                    else if (it is ResponseStateAuth.Fail) {
                        _servicesUIStateFlow.tryEmit(UIStateAuth.Error(it.errorMessage))
                    }
                    else if (it is ResponseStateAuth.Unauthorized) {
                        _servicesUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
                    }

                }.launchIn(viewModelScope)
            } else {
                // Without a usable token no request is made, and the collector gets Unauthorized
                // instead.
                _servicesUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A non-null list, even an empty one, is published as Success with no request; only null takes
     * the network path. For example, emptyList() gives Success(emptyList()), not Empty.
     */
    fun getCategories(
        categories: List<Category>?,
    ) {
        _categoriesUIStateFlow.tryEmit(UIStateAuth.Loading)
        if (categories != null) {
            _categoriesUIStateFlow.tryEmit(UIStateAuth.Success(categories))
        } else {
            getTokenUseCase.getToken().onEach { token ->
                if (token.isNotEmpty()) {
                    getCategoriesUseCase.getCategories(token).onEach {
                        if (it is ResponseStateAuth.Success<*>) {
                            // The safe cast makes null data, non-list data and an empty list all
                            // map to Empty. For example, data = listOf(a, b) gives Success, while
                            // data = null or emptyList() gives Empty.
                            if (!(it.data as? List<*>).isNullOrEmpty()) {
                                _categoriesUIStateFlow.tryEmit(
                                    UIStateAuth.Success(
                                        it.data
                                    )
                                )
                            } else {
                                _categoriesUIStateFlow.tryEmit(UIStateAuth.Empty)
                            }
                        } else if (it is ResponseStateAuth.Fail) {
                            _categoriesUIStateFlow.tryEmit(UIStateAuth.Error(it.errorMessage))
                        } else if (it is ResponseStateAuth.Unauthorized) {
                            _categoriesUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
                        }

                    }.launchIn(viewModelScope)
                } else {
                    _categoriesUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Fetches children of parentID over the network. A request for an earlier parent still
     * running is cancelled, so its answer can't replace this one's.
     */
    fun getSubCategories(parentID: Long) {
        subCategoriesJob?.cancel()
        _subCategoriesUIStateFlow.tryEmit(UIStateAuth.Loading)
        subCategoriesJob = getTokenUseCase.getToken().onEach { token ->
            if (token.isNotEmpty()) {
                // The inner flow is collected with collect(), not launchIn, so it runs inside
                // subCategoriesJob, and the cancel at the start of the next call stops it as well.
                // Launched separately, it would keep running outside that job.
                getSubCategoriesUseCase.getSubCategories(token, parentID).onEach {
                    if (it is ResponseStateAuth.Success<*>) {
                        // Here an empty list becomes Empty, unlike getServices, which emits
                        // Success for any non-null data.
                        if ((it.data as List<*>).isNotEmpty()) {
                            _subCategoriesUIStateFlow.tryEmit(
                                UIStateAuth.Success(
                                    it.data
                                )
                            )
                        } else {
                            _subCategoriesUIStateFlow.tryEmit(UIStateAuth.Empty)
                        }
                    } else if (it is ResponseStateAuth.Fail) {
                        _subCategoriesUIStateFlow.tryEmit(UIStateAuth.Error(it.errorMessage))
                    } else if (it is ResponseStateAuth.Unauthorized) {
                        _subCategoriesUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
                    }

                }.collect()
            } else {
                _subCategoriesUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shows an already known child list without a request. Loading and Success are emitted back to
     * back into the one-slot buffer, where Success replaces a Loading not yet read.
     */
    fun getSubCategories(subCategories: List<Category>) {
        _subCategoriesUIStateFlow.tryEmit(UIStateAuth.Loading)
        _subCategoriesUIStateFlow.tryEmit(UIStateAuth.Success(subCategories))
    }
}
