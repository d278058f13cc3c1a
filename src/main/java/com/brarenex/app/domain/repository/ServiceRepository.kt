/*
 * Contract for listing services with a token, where categoryId is nullable.
 */
package com.brarenex.app.domain.repository

import com.brarenex.app.data.util.ResponseStateAuth
import kotlinx.coroutines.flow.Flow

interface ServiceRepository {
    fun getServices(token: String, categoryId: Long?): Flow<ResponseStateAuth>
}
