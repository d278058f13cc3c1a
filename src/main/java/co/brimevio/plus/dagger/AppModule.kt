/*
 * A Dagger module that holds a Context, exposed to Java as a plain field.
 */
package co.brimevio.plus.dagger

import android.content.Context

import dagger.Module

@Module
class AppModule(@JvmField val context: Context)
