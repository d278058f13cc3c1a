/*
 * Loads the user's balance and pages of orders for a dashboard, and publishes each on its own hot
 * stream of UIStateAuth. getBalance emits Loading, then maps the user-info result to Success with
 * the balance, Error with the message, or Unauthorized, and stores a successful balance through
 * saveBalanceUseCase. getOrders reads the token first; an empty token ends in Unauthorized, and
 * otherwise it asks for orders and maps the result the same way, with an empty or non-list payload
 * becoming Empty. Every call launches new collectors in viewModelScope, which end when the
 * ViewModel is cleared.
 */
package com.brarenex.app.presentation.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.entity.User
import com.brarenex.app.domain.usecase.GetOrdersUseCase
import com.brarenex.app.domain.usecase.GetTokenUseCase
import com.brarenex.app.domain.usecase.GetUserInfoUseCase
import com.brarenex.app.domain.usecase.SaveBalanceUseCase
import com.brarenex.app.presentation.uistate.UIStateAuth
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DashboardViewModel(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val getTokenUseCase: GetTokenUseCase,
    private val saveBalanceUseCase: SaveBalanceUseCase
) : ViewModel() {

    /**
     * There is no replay, so states emitted with no collector are lost. While one state waits
     * unread, a newer one replaces it, and tryEmit never suspends.
     */
    private val _balanceUIStateFlow = MutableSharedFlow<UIStateAuth>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val balanceUIStateFlow: SharedFlow<UIStateAuth> get() = _balanceUIStateFlow

    private val _ordersUIStateFlow = MutableSharedFlow<UIStateAuth>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val ordersUIStateFlow: SharedFlow<UIStateAuth> get() = _ordersUIStateFlow

    fun getBalance() {
        _balanceUIStateFlow.tryEmit(UIStateAuth.Loading)
        getUserInfoUseCase.getUserInfo().onEach {
            when (it) {
                is ResponseStateAuth.Success<*> -> {
                    // A Success with null data emits nothing, so the UI stays on Loading.
                    it.data?.let { data ->
                        val balance = (data as User).balance
                        _balanceUIStateFlow.tryEmit(UIStateAuth.Success(balance))
                        // Only a successful balance is stored; Fail and Unauthorized leave the
                        // saved value untouched.
                        saveBalanceUseCase.saveBalance(balance)
                    }
                }
                is ResponseStateAuth.Fail -> {
                    _balanceUIStateFlow.tryEmit(UIStateAuth.Error(it.errorMessage))
                }
                is ResponseStateAuth.Unauthorized -> {
                    _balanceUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun getOrders(offset: Int, isActive: Boolean = false) {
        // Only the first page emits Loading; later offsets load with no Loading state.
        if (offset == 0) {
            _ordersUIStateFlow.tryEmit(UIStateAuth.Loading)
        }
        // If getToken emits more than once, each token starts another orders request.
        getTokenUseCase.getToken().onEach { token ->
            if (token.isNotEmpty()) {
                // Each request asks for 15 orders beginning at offset, filtered by isActive.
                getOrdersUseCase.getOrders(
                    token,
                    15,
                    offset,
                    isActive
                ).onEach {
                    when (it) {
                        is ResponseStateAuth.Success<*> -> {
                            // Example: a null, an empty list or a non-list object all give Empty,
                            // while a list of 3 orders gives Success with that list.
                            if (it.data == null || it.data !is List<*> || (it.data as? List<*>)?.isEmpty() == true) {
                                _ordersUIStateFlow.tryEmit(UIStateAuth.Empty)
                            } else {
                                _ordersUIStateFlow.tryEmit(UIStateAuth.Success(it.data))
                            }
                        }
                        is ResponseStateAuth.Fail -> {
                            _ordersUIStateFlow.tryEmit(UIStateAuth.Error(it.errorMessage))
                        }
                        ResponseStateAuth.Unauthorized -> {
                            _ordersUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
                        }
                    }
                }.launchIn(viewModelScope)
            } else {
                // An empty token counts as signed out, and getOrdersUseCase is never called.
                _ordersUIStateFlow.tryEmit(UIStateAuth.Unauthorized)
            }
        }.launchIn(viewModelScope)
    }
}
