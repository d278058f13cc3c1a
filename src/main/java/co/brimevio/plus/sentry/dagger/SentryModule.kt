/*
 * A Dagger module that holds a Context, exposed to Java as a field.
 */
package co.brimevio.plus.sentry.dagger

import android.content.Context

import dagger.Module

@Module
class SentryModule(@JvmField val context: Context)
