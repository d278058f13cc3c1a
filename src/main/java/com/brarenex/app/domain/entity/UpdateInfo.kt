/*
 * Immutable value holding a version string, a force-update flag and three URL strings.
 */
package com.brarenex.app.domain.entity

data class UpdateInfo(
    val version: String,
    val isForceUpdate: Boolean,
    val directUrl: String,
    private val bazaarUrl: String,
    private val googlePlayUrl: String
)
