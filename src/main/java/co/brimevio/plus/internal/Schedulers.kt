/*
 * Short accessors for the CPU, IO and UI schedulers held in BrimevioSchedulers.
 */
package co.brimevio.plus.internal

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

//region Scheduler
internal fun cpuThread(): Scheduler = BrimevioSchedulers.cpu

internal fun ioThread(): Scheduler = BrimevioSchedulers.io

internal fun uiThread(): Scheduler = BrimevioSchedulers.ui

/**
 * Runs f once on the UI scheduler without delay; disposing the result cancels it if it has not run
 * yet.
 */
internal fun uiThread(f: () -> Unit): Disposable = BrimevioSchedulers.ui.scheduleDirect(f)

internal fun cpuThread(f: () -> Unit): Disposable = BrimevioSchedulers.cpu.scheduleDirect(f)
//endregion
