/*
 * Holds one selectable language: its title and flag resource ids plus a code name.
 */
package com.brarenex.app.presentation.component.languagepicker

data class Language(
    val titleRes : Int,
    val flagRes : Int,
    val codeName : String
)
