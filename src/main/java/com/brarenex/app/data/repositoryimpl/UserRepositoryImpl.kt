/*
 * Implements the user repository by combining network calls through ApiCaller with the token and
 * balance kept by CacheCaller. Login and code verification each wrap one API call in a cold flow
 * that emits a single Success with the mapped result or a single Fail. User info follows the
 * cached token flow: each token value triggers a fetch, and an empty token yields Unauthorized. A
 * downstream catch turns thrown errors into Unauthorized or Fail.
 */
package com.brarenex.app.data.repositoryimpl

import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.cache.CacheCaller
import com.brarenex.app.data.mapper.ResultResponseMapper
import com.brarenex.app.data.mapper.UserDataResponseMapper
import com.brarenex.app.data.mapper.VerifyCodeResponseMapper
import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.data.util.ResponseStateAuth
import com.brarenex.app.domain.repository.UserRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class UserRepositoryImpl(
    private val apiCaller: ApiCaller,
    private val cacheCaller: CacheCaller,
    private val loginResponseMapper: ResultResponseMapper,
    private val verifyCodeResponseMapper: VerifyCodeResponseMapper,
    private val userDataResponseMapper: UserDataResponseMapper
) : UserRepository {

    override suspend fun login(phoneNumber: String): Flow<ResponseState> = flow {
        try {
           val result = apiCaller.login(phoneNumber)
            // A null API result is reported as Fail with no message rather than as an exception.
            if (result != null) {
                emit(ResponseState.Success(loginResponseMapper.mapObject( result)))
            } else {
                emit(ResponseState.Fail(null))
            }

        } catch (e: Exception) {
            // CancellationException is an Exception, so without this rethrow the broad catch would
            // swallow coroutine cancellation and turn it into a Fail result.
            if (e is CancellationException) throw e
            emit(ResponseState.Fail(e.message))
        }

    }

    override suspend fun logout() {
        // Logout only clears the cached token; no API call is made.
        cacheCaller.clearToken()
    }

    override suspend fun verifyCode(phoneNumber: String, code: String): Flow<ResponseState> =
        flow {
            try {
                val result = apiCaller.verifyCode(phoneNumber,code)
                if (result != null) {
                    emit(ResponseState.Success(verifyCodeResponseMapper.mapObject(result)))
                } else {
                    emit(ResponseState.Fail(null))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(ResponseState.Fail(e.message))
            }
        }

    override suspend fun saveToken(token: String) {
        cacheCaller.saveToken(token)
    }

    /**
     * A getter, so each access calls getToken again rather than returning a stored flow.
     */
    override val token: Flow<String> get() =
        cacheCaller.getToken()

    override suspend fun saveBalance(balance: Double) {
        cacheCaller.saveBalance(balance)
    }

    override suspend fun getBalance(): Flow<Double> =
        cacheCaller.getBalance()

    override val userInfo: Flow<ResponseStateAuth> get() = flow {
        // Collects the token flow for as long as it runs, so every new token value causes a fresh
        // getUserInfo call and a new emission.
        token.collect { token ->
            if (token.isNotEmpty()) {
                val result = apiCaller.getUserInfo(token)
                if (result != null) {
                    val userData = userDataResponseMapper.mapObject(result)
                    // The mapped response carries its own success flag, so a non-null response can
                    // still end as Fail with the server's message.
                    if (userData.isSuccess) {
                        emit(
                            ResponseStateAuth.Success(userData.user)
                        )
                    } else {
                        emit(ResponseStateAuth.Fail(userData.message))
                    }
                } else {
                    emit(ResponseStateAuth.Fail(null))
                }
            } else {
                emit(ResponseStateAuth.Unauthorized)
            }
        }
    }.catch {
        // An error message containing "401" means the session is no longer authorized
        it.message?.let {msg ->
            if(msg.contains("401")) {
                // Once catch emits, the flow completes, so later token changes are not observed
                // until userInfo is collected again.
                emit(ResponseStateAuth.Unauthorized)
            } else {
                emit(ResponseStateAuth.Fail(msg))
            }
        } ?: emit(ResponseStateAuth.Fail(null)) // an error with a null message
    }
}
