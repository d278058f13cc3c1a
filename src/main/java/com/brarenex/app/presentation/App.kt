/*
 * Sets up the application process: Koin dependency injection with the data, domain and
 * presentation modules, then Yandex AppMetrica and App Center analytics and crash reporting. Koin
 * starts synchronously in onCreate, so injected objects are ready before any activity asks for
 * them. The analytics setup is queued on the main thread after that. restartApp relaunches the
 * launcher activity in a fresh task and then ends the process.
 */
package com.brarenex.app.presentation

import android.app.Application
import android.content.Intent

import com.brarenex.app.data.di.apiModule
import com.brarenex.app.data.di.cacheModule
import com.brarenex.app.data.di.mappersModule
import com.brarenex.app.data.di.reposModule
import com.brarenex.app.domain.di.useCasesModule
import com.brarenex.app.presentation.di.viewModelsModule
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.utils.HandlerUtils
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        initKoin()

        // MainScope dispatches on the main thread, so this block runs after onCreate returns and
        // does not delay startup; Yandex is set up before App Center.
        MainScope().launch {
            initYandexAppMetrica()
            initAppCenterAnalytics()
        }
    }

    fun restartApp() {
        Thread {
            HandlerUtils.runOnUiThread {
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                startActivity(Intent.makeRestartActivityTask(intent?.component))
            }
            // The pause gives the UI-thread block a moment to start the activity before exit(0)
            // kills the whole process.
            Thread.sleep(100)
            Runtime.getRuntime().exit(0)
        }.start()
    }

    private fun initKoin() {
        val modules = listOf(
            useCasesModule,
            apiModule,
            cacheModule,
            mappersModule,
            reposModule,
            viewModelsModule
        )
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            modules(modules)
        }
    }

    private fun initYandexAppMetrica() {
        val config =
            YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_API_KEY").build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    private fun initAppCenterAnalytics() {
        AppCenter.start(
            this,
            "YOUR_APPCENTER_APP_SECRET",
            Analytics::class.java,
            Crashes::class.java
        )
    }

}
