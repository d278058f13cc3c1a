package co.brimevio.plus.utils

import com.squareup.moshi.JsonQualifier

/**
 * Represents a time value in minutes
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Minutes
