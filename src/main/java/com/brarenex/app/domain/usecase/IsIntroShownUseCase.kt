/*
 * Class that keeps an AppConfigRepo received through its constructor.
 */
package com.brarenex.app.domain.usecase

import com.brarenex.app.domain.repository.AppConfigRepo

class IsIntroShownUseCase(private val appConfigRepo: AppConfigRepo)
