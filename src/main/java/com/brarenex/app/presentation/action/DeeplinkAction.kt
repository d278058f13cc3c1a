/*
 * States of loading subcategories for a deep link: in progress, a loaded list, or a failure with
 * an optional throwable and message.
 */
package com.brarenex.app.presentation.action

import com.brarenex.app.domain.entity.Category

sealed class DeeplinkAction {
    object Loading : DeeplinkAction()
    class ShowData(val subCategories: List<Category>) : DeeplinkAction()
    class Failed(val t: Throwable? = null, val errorMessage: String? = null) : DeeplinkAction()
}
