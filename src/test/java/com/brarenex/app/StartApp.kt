package com.brarenex.app

import com.brarenex.app.presentation.activity.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The program's start, as its users run it, under Robolectric (its host here): the stand-in server on a free
 * loopback port, the base URL setting pointed at it, App created from the manifest, the launcher activity
 * created and resumed; it prints the texts that the screen shows and ends.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
class StartApp : AppHarness() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(1000)
        println(texts(activity).joinToString("\n", "--- screen ---\n", "\n--------------"))
    }
}
