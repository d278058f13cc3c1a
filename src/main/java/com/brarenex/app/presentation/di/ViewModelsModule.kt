/*
 * Registers five screen view models with Koin, each built by resolving its use cases from the
 * container through get().
 */
package com.brarenex.app.presentation.di

import com.brarenex.app.presentation.vm.AddOrderViewModel
import com.brarenex.app.presentation.vm.DashboardViewModel
import com.brarenex.app.presentation.vm.LoginViewModel
import com.brarenex.app.presentation.vm.MainViewModel
import com.brarenex.app.presentation.vm.ServicesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Startup must load this module with the modules that define every requested use case, or get()
 * throws when a view model is first requested.
 */
val viewModelsModule = module {
    // The lambda runs only when the screen's ViewModel store has no instance, so use cases resolve
    // per view model creation.
    viewModel {
        MainViewModel(
            isFirstRunUseCase = get(),
            getTokenUseCase = get(),
            logoutUseCase = get(),
            checkForUpdateUseCase = get(),
            getDeeplinkResultUseCase = get(),
            setAppLanguageUseCase = get(),
            getAppLanguageUseCase = get(),
            getPhoneNumberUseCase = get(),
            isIntroShownUseCase = get(),
            setIntroShownUseCase = get()
        )
    }
    
    // Named arguments keep this wiring correct if constructor parameter order changes, and each
    // get() resolves by the parameter's type.
    viewModel {
        LoginViewModel(
            loginUseCase = get(),
            verifyCodeUseCase = get(),
            saveTokenUseCase = get(),
            setPhoneNumberUseCase = get()
        )
    }
    
    viewModel {
        DashboardViewModel(
            getTokenUseCase = get(),
            getUserInfoUseCase = get(),
            getOrdersUseCase = get(),
            saveBalanceUseCase = get()
        )
    }
    
    viewModel {
        AddOrderViewModel(
            getCategoriesUseCase = get(),
            getSubCategoriesUseCase = get(),
            getServicesUseCase = get(),
            getBalanceUseCase = get(),
            addOrderUseCase = get(),
            getTokenUseCase = get(),
            getDeeplinkServicesUseCase = get()
        )
    }
    
    // Whether the use cases it shares with AddOrderViewModel are one instance depends on whether
    // their definitions are single or factory.
    viewModel {
        ServicesViewModel(
            getServicesUseCase = get(),
            getCategoriesUseCase = get(),
            getSubCategoriesUseCase = get(),
            getTokenUseCase = get()
        )
    }
}
