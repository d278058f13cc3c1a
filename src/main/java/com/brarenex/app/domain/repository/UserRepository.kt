/*
 * Contract for account state: token and user-info Flows, login and code verification returning
 * ResponseState, and suspend calls that store the token or balance or log out.
 */
package com.brarenex.app.domain.repository

import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.data.util.ResponseStateAuth
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    val token: Flow<String>
    val userInfo: Flow<ResponseStateAuth>
    suspend fun login(phoneNumber: String): Flow<ResponseState>
    suspend fun verifyCode(phoneNumber: String, code: String): Flow<ResponseState>
    suspend fun saveToken(token: String)
    /**
     * The balance Flow can emit null.
     */
    suspend fun getBalance(): Flow<Double?>
    suspend fun saveBalance(balance: Double)

    // فانکشن برای خروج کاربر
    suspend fun logout()
}
