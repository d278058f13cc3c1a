/*
 * Binds each domain repository interface to its data-layer implementation in a Koin module,
 * building constructor arguments with get() from the Koin container. Every binding is a factory,
 * so each injection creates a new repository instance. Mappers are picked by named qualifier where
 * shown; those names must match the qualifiers the mappers were registered under, or resolution
 * fails at runtime.
 */
package com.brarenex.app.data.di

import com.brarenex.app.data.repositoryimpl.AppConfigRepoImpl
import com.brarenex.app.data.repositoryimpl.CategoryRepositoryImpl
import com.brarenex.app.data.repositoryimpl.CheckForUpdateRepositoryImpl
import com.brarenex.app.data.repositoryimpl.DeeplinkRepositoryImpl
import com.brarenex.app.data.repositoryimpl.OrderRepositoryImpl
import com.brarenex.app.data.repositoryimpl.ServiceRepositoryImpl
import com.brarenex.app.data.repositoryimpl.UserRepositoryImpl
import com.brarenex.app.domain.repository.AppConfigRepo
import com.brarenex.app.domain.repository.CategoryRepository
import com.brarenex.app.domain.repository.CheckForUpdateRepository
import com.brarenex.app.domain.repository.DeeplinkRepository
import com.brarenex.app.domain.repository.OrderRepository
import com.brarenex.app.domain.repository.ServiceRepository
import com.brarenex.app.domain.repository.UserRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Resolution happens only when a repository is requested, so definitions for the api caller, cache
 * caller and mappers must be loaded with this module.
 */
val reposModule = module {

    factory<AppConfigRepo> {
        AppConfigRepoImpl(
            cacheCaller = get()
        )
    }

    factory<ServiceRepository> {
        ServiceRepositoryImpl(
            apiCaller = get(),
            mapper = get(qualifier = named("ServiceListMapper"))
        )
    }

    factory<UserRepository> {
        UserRepositoryImpl(
            apiCaller = get(),
            cacheCaller = get(),
            loginResponseMapper = get(),
            verifyCodeResponseMapper = get(),
            userDataResponseMapper = get()
        )
    }

    factory<CategoryRepository> {
        CategoryRepositoryImpl(
            apiCaller = get(),
            mapper = get(qualifier = named("CategoryListMapper"))
        )
    }

    // Only the list mapper is qualified; addOrderResultMapper is resolved by its parameter type
    // alone.
    factory<OrderRepository> {
        OrderRepositoryImpl(
            apiCaller = get(),
            addOrderResultMapper = get(),
            orderResponseMapper = get(qualifier = named("OrderListMapper"))
        )
    }

    factory<CheckForUpdateRepository> {
        CheckForUpdateRepositoryImpl(
            apiCaller = get(),
            mapper = get()
        )
    }

    // Reuses the same "CategoryListMapper" and "ServiceListMapper" qualifiers as the category and
    // service repositories, so all three resolve the same mapper definitions.
    factory<DeeplinkRepository> {
        DeeplinkRepositoryImpl(
            apiCaller = get(),
            categoryMapper = get(named("CategoryListMapper")),
            serviceMapper = get(named("ServiceListMapper"))
        )
    }
}
