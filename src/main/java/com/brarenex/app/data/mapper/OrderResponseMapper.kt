/*
 * Turns an order response into a domain order, handing the embedded service to
 * ServiceResponseMapper, which in turn maps that service's categories.
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.OrderResponse
import com.brarenex.app.data.util.Mapper
import com.brarenex.app.domain.entity.Order

class OrderResponseMapper(
    private val serviceMapper: ServiceResponseMapper,
) : Mapper<OrderResponse, Order> {
    /**
     * Fields are copied across one to one, except that a null remains defaults to the string "0".
     */
    override fun mapObject(from: OrderResponse): Order = with(from) {
        Order(
            id = id,
            cateId = cate_id,
            serviceId = service_id,
            uid = uid,
            link = link,
            quantity = quantity,
            charge = charge,
            status = status,
            startCounter = start_counter,
            remains = remains ?: "0",
            created = created,
            changed = changed,
            service = serviceMapper.mapObject(service)
        )
    }
}
