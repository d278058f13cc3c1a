/*
 * Registers Koin factories that build mappers from response entities to domain entities, with
 * service and order mappers built on top of the category and service mappers. Each list mapper
 * wraps one item mapper.
 */
package com.brarenex.app.data.di

import com.brarenex.app.data.entity.CategoryResponse
import com.brarenex.app.data.entity.OrderResponse
import com.brarenex.app.data.entity.ServiceResponse
import com.brarenex.app.data.mapper.CategoryResponseMapper
import com.brarenex.app.data.mapper.OrderResponseMapper
import com.brarenex.app.data.mapper.ResponseListMapper
import com.brarenex.app.data.mapper.ResultResponseMapper
import com.brarenex.app.data.mapper.ServiceResponseMapper
import com.brarenex.app.data.mapper.UpdateInfoResponseMapper
import com.brarenex.app.data.mapper.UserDataResponseMapper
import com.brarenex.app.data.mapper.UserResponseMapper
import com.brarenex.app.data.mapper.VerifyCodeResponseMapper
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.entity.Order
import com.brarenex.app.domain.entity.Service
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mappersModule = module {
    // Koin resolves get() only when the instance is requested, so the category mapper can be
    // declared further down.
    factory { ServiceResponseMapper(get<CategoryResponseMapper>()) }
    // All three list mappers share the ResponseListMapper type, so callers must request them by
    // this exact qualifier name.
    factory(named("ServiceListMapper")) {
        ResponseListMapper<ServiceResponse, Service>(get<ServiceResponseMapper>())
    }

    factory { CategoryResponseMapper() }
    factory(named("CategoryListMapper")) {
        ResponseListMapper<CategoryResponse, Category>(get<CategoryResponseMapper>())
    }

    // Each resolution creates a new order mapper, service mapper and category mapper, because
    // every binding here is a factory.
    factory { OrderResponseMapper(get<ServiceResponseMapper>()) }
    factory(named("OrderListMapper")) {
        ResponseListMapper<OrderResponse, Order>(get<OrderResponseMapper>())
    }

    factory { ResultResponseMapper() }

    factory { UpdateInfoResponseMapper() }

    factory { UserDataResponseMapper(get<UserResponseMapper>()) }
    factory { UserResponseMapper() }

    factory { VerifyCodeResponseMapper() }
}
