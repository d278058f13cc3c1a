/*
 * Holds a Context, BrimevioConfig and BrimevioStorage; it must be internal because its constructor
 * exposes the internal BrimevioStorage.
 */
package co.brimevio.plus.internal.task

import android.content.Context

import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.utils.BrimevioStorage

internal class TaskScheduler(
        private val context: Context,
        private val brimevioConfig: BrimevioConfig,
        private val brimevioStorage: BrimevioStorage
)
