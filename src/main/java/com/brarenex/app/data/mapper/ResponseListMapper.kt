/*
 * Adapts any element Mapper to list responses, mapping every item and flagging success only when
 * status equals 200.
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.Data
import com.brarenex.app.data.entity.ResponseList
import com.brarenex.app.data.util.Mapper

class ResponseListMapper<R, D>(private val mapper: Mapper<R, D>) {
    fun mapObject(from: ResponseList<R>): Data<D> = with(from) {
        Data(isSuccess = status == 200, data = data.map { mapper.mapObject(it) })
    }
}
