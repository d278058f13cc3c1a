/*
 * Contract for resolving a link: the plain lookup needs no token and yields ResponseState, while
 * the services lookup adds token and category and yields ResponseStateAuth.
 */
package com.brarenex.app.domain.repository

import com.brarenex.app.data.util.ResponseState
import com.brarenex.app.data.util.ResponseStateAuth
import kotlinx.coroutines.flow.Flow

interface DeeplinkRepository {
    suspend fun getDeeplinkResult(link: String): Flow<ResponseState>
    suspend fun getDeeplinkServices(
        token: String,
        link: String,
        categoryId: Long
    ): Flow<ResponseStateAuth>
}
