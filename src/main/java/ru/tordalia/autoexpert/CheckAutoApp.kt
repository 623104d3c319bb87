package ru.tordalia.autoexpert

import android.content.Context
import android.provider.Settings
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.example.AppComponent
import com.example.AppModule
import com.example.AppService
import com.example.AppTree
import com.example.DaggerAppComponent
import com.example.GlobalLog
import com.example.bom
import com.example.bqw
import com.example.bqx
import com.example.brn
import com.example.bxd
import com.example.cab
import com.example.cdp
import com.example.dar
import com.example.dy
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class CheckAutoApp : bqx() {

    lateinit var component: AppComponent
    lateinit var service: AppService

    lateinit var globalLog: GlobalLog

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        dy.f(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Reading instance before this assignment throws UninitializedPropertyAccessException.
        instance = this

        val crashlyticsCore = CrashlyticsCore.Builder()
            .disabled(false)
            .build()

        brn.a(this,
            Crashlytics.Builder()
                .core(crashlyticsCore)
                .build())

        // Installs a process-wide default cookie store that accepts cookies from any domain, and
        // every java.net HTTP connection in the process shares it.
        CookieManager()
            .apply { setCookiePolicy(CookiePolicy.ACCEPT_ALL) }
            .also { CookieHandler.setDefault(it) }

        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        cdp.a(this)

        dar.a(dar.a())
        globalLog.start()
        dar.a(globalLog.tree)
        dar.a(AppTree.INSTANCE)
        // Unhandled Rx errors are reported to Crashlytics
        cab.b(bxd<Throwable> { Crashlytics.logException(it) })

        initEmpty()

        bom.aH(this)
            .a(bom.l.Notification)
            .bF(true)
            .di()

        bom.K("app", packageName)
    }

    private fun initEmpty() {

    }

    /**
     * Builds a new component on every call, and the result is not stored in component.
     */
    override fun Ok(): bqw<out bqx> {
        val appComponent = DaggerAppComponent
            .builder()
            .appModule(AppModule(this))
            .build()
        return appComponent
    }

    companion object {
        lateinit var deviceId: String

        @JvmStatic
        lateinit var instance: CheckAutoApp
    }
}
