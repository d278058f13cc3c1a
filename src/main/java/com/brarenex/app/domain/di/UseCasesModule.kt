/*
 * Registers the domain use cases with Koin so other code can inject them. Each definition builds
 * its use case from one constructor argument that Koin resolves by type when the use case is
 * requested. The module therefore only works when loaded together with modules that provide those
 * arguments.
 */
package com.brarenex.app.domain.di

import com.brarenex.app.domain.usecase.AddOrderUseCase
import com.brarenex.app.domain.usecase.CheckForUpdateUseCase
import com.brarenex.app.domain.usecase.GetAppLanguageUseCase
import com.brarenex.app.domain.usecase.GetBalanceUseCase
import com.brarenex.app.domain.usecase.GetCategoriesUseCase
import com.brarenex.app.domain.usecase.GetDeeplinkResultUseCase
import com.brarenex.app.domain.usecase.GetDeeplinkServicesUseCase
import com.brarenex.app.domain.usecase.GetOrdersUseCase
import com.brarenex.app.domain.usecase.GetPhoneNumberUseCase
import com.brarenex.app.domain.usecase.GetServicesUseCase
import com.brarenex.app.domain.usecase.GetSubCategoriesUseCase
import com.brarenex.app.domain.usecase.GetTokenUseCase
import com.brarenex.app.domain.usecase.GetUserInfoUseCase
import com.brarenex.app.domain.usecase.IsFirstRunUseCase
import com.brarenex.app.domain.usecase.IsIntroShownUseCase
import com.brarenex.app.domain.usecase.LoginUseCase
import com.brarenex.app.domain.usecase.LogoutUseCase
import com.brarenex.app.domain.usecase.SaveBalanceUseCase
import com.brarenex.app.domain.usecase.SaveTokenUseCase
import com.brarenex.app.domain.usecase.SetAppLanguageUseCase
import com.brarenex.app.domain.usecase.SetIntroShownUseCase
import com.brarenex.app.domain.usecase.SetPhoneNumberUseCase
import com.brarenex.app.domain.usecase.VerifyCodeUseCase

import org.koin.dsl.module

/**
 * Every entry uses factory, so each injection creates a new use case instance rather than sharing
 * one.
 */
val useCasesModule = module {

    // User Use Cases
    factory { LoginUseCase(get()) }
    // get() infers the type from the constructor parameter; if no definition for that type is
    // loaded, Koin throws when this use case is first requested, not when the module is declared.
    factory { VerifyCodeUseCase(get()) }
    factory { CheckForUpdateUseCase(get()) }
    factory { GetUserInfoUseCase(get()) }

    // Service Use Cases
    factory { GetCategoriesUseCase(get()) }
    factory { GetSubCategoriesUseCase(get()) }
    factory { GetServicesUseCase(get()) }
    factory { GetDeeplinkResultUseCase(get()) }
    factory { GetDeeplinkServicesUseCase(get()) }

    // Order Use Cases
    factory { AddOrderUseCase(get()) }
    factory { GetOrdersUseCase(get()) }

    // These entries follow the same single-argument pattern as the grouped ones above.
    factory { IsFirstRunUseCase(get()) }
    factory { IsIntroShownUseCase(get()) }
    factory { SetIntroShownUseCase(get()) }
    factory { GetBalanceUseCase(get()) }
    factory { SaveBalanceUseCase(get()) }
    factory { SaveTokenUseCase(get()) }
    factory { GetTokenUseCase(get()) }
    factory { LogoutUseCase(get()) }

    // Getter and setter are registered separately, so a caller that injects both receives two
    // independent fresh instances.
    factory { GetAppLanguageUseCase(get()) }
    factory {SetAppLanguageUseCase(get())}

    factory { GetPhoneNumberUseCase(get())}

    factory { SetPhoneNumberUseCase(get())}
}
