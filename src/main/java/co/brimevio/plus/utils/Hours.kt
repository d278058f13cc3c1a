package co.brimevio.plus.utils

import com.squareup.moshi.JsonQualifier

/**
 * Represents a time value in hours
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Hours
