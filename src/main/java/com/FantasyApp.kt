/*
 * Application class that wires ads, billing and app modules together and reacts to app-wide
 * messages. onCreate runs the base setup only in the main process. onInitialize configures
 * resources and the ad manager and records the first launch time. Through initAds it also sets up
 * the ads module from decoded config and starts billing. createModuleInfos registers two modules
 * under string keys that the adsModule and wallpaperModule getters look up again, while onAdEvent
 * and onAppMessage forward channel reports to the ads module and open OpenActivity when the app
 * starts.
 */
package com

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import androidx.multidex.MultiDex
import com.android.billingclient.api.SkuDetails
import com.gartanor.BorderWpService
import com.gartanor.Live3DWpService
import com.gartanor.OpenActivity
import app.wallpaper.ActivityCallback
import app.wallpaper.AdEvent
import app.wallpaper.AdManager
import app.wallpaper.AdScene
import app.wallpaper.AdStateEvent
import app.wallpaper.AdsModule
import app.wallpaper.Analytics
import app.wallpaper.AppCheck
import app.wallpaper.AppContextHolder
import app.wallpaper.AppFlags
import app.wallpaper.AppMessage
import app.wallpaper.Base64Decoder
import app.wallpaper.BillingConnection
import app.wallpaper.BillingManager
import app.wallpaper.CacheDirProvider
import app.wallpaper.DeviceCompat
import app.wallpaper.FavoriteManager
import app.wallpaper.ModuleDelegate
import app.wallpaper.ModuleInfo
import app.wallpaper.Prefs
import app.wallpaper.ResourceUtil
import app.wallpaper.SkuListener
import app.wallpaper.WallpaperModule
import app.wallpaper.WallpaperType
import java.io.File
import theme.fantasy.live.wallpaper.max.R

@SuppressLint("StaticFieldLeak")
class FantasyApp : AppContextHolder(), ActivityCallback<Any> {
    var favoriteManager: FavoriteManager? = null
    var cacheDirProvider: CacheDirProvider? = null

    var skuList: List<SkuDetails> = ArrayList()
    override fun setSubscribed(subscribed: Boolean) {
        super.setSubscribed(subscribed)
    }

    override fun onBackground() {
    }

    override fun onForeground() {
    }

    override fun onInitialize() {
        ResourceUtil.setOffset(-keyOffset)
        AdManager.getInstance().init(this, false)
        super.onInitialize()
        // The timestamp is written only while the stored value is still the default 0, so later
        // launches keep the first one.
        val startFirstTime = Prefs.get("APP_FIRST_START_TIME", 0L)
        if (startFirstTime != null && startFirstTime == 0L) {
            Prefs.put("APP_FIRST_START_TIME", System.currentTimeMillis())
        }
        favoriteManager = FavoriteManager()
        cacheDirProvider = CacheDirProvider()
        onStartupReady()
        resourceDomain = resDomain
        initAds()
    }

    private fun initAds() {
        val module = adsModule
        val config = AdsModule.Config()
        // The tag joins fwm with the installed version name; the key offset is passed negated, the
        // same as for ResourceUtil.
        config.setAppTag("fwm" + DeviceCompat.getVersionName(this))
            .setCloudUrl(cloudUrl)
            .setCloudEnabled(true)
            .setKeyOffset(-keyOffset)
            .setTestMode(false)
        config.setAdmobAppId("ca-app-pub-0000000000000000~0000000000")
        module.setup(config)
        BillingManager.start(object : SkuListener {
            override fun onServiceDisconnected() {
            }

            override fun onClientReady(billingClient: BillingConnection) {
                // Once the billing client is ready, subscription SKUs are queried; the result
                // comes back through onSkuDetailsList.
                BillingManager.querySkuDetails("subs")
            }

            override fun onPurchaseFailed() {
            }

            override fun onPurchaseCanceled() {
            }

            override fun onBillingError(responseCode: Int) {
            }

            override fun onSkuDetailsList(billingList: List<SkuDetails>) {
                // Replaces the stored list and posts msg_app_vpn_sku_list_loaded, so readers of
                // skuList should wait for that message.
                skuList = billingList
                val msg = AppMessage(R.id.msg_app_vpn_sku_list_loaded, null)
                postMessage(msg)
            }

            override fun onSubscription(subscribed: Boolean) {
                setSubscribed(subscribed)
                // The flag is always updated, but only a true result posts
                // msg_app_subscription_on; a false one posts nothing.
                if (subscribed) {
                    postMessage(R.id.msg_app_subscription_on)
                }
                onSubscriptionReady()
            }
        })
    }

    private fun onSubscriptionReady() {
    }

    fun onStartupReady() {
    }

    override fun createModuleInfos(): ArrayList<ModuleInfo> {
        val infos = ArrayList<ModuleInfo>()
        // These keys must equal the strings used by the adsModule and wallpaperModule getters,
        // since those getters look modules up by the same string.
        var info: ModuleInfo = ModuleInfo("corad_md", AdsModule(this, "corad_md"))
        info.setLazy(false)
        infos.add(info)
        info = ModuleInfo("wallpaper_module", WallpaperModule(this, "wallpaper_module"))
        info.setLazy(false)
        infos.add(info)
        return infos
    }

    fun initCacheDir() {
        cacheDirectory = cacheDirPath
    }

    val cacheDirPath: String
        get() = (this.externalCacheDir.toString() + File.separator + "c_d" + File.separator).also {
            val folder = File(it)
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }

    val adsModule: AdsModule
        get() = getModule("corad_md") as AdsModule

    val wallpaperModule: WallpaperModule
        get() = getModule("wallpaper_module") as WallpaperModule

    override fun onLateInit() {
        super.onLateInit()
        initCacheDir()
    }

    fun isWallpaperServiceActive(mg: WallpaperType?): Boolean {
        val manager = WallpaperManager.getInstance(AppContextHolder.getInstance())
        // With no live wallpaper set, no service can match.
        val info = manager.wallpaperInfo ?: return false
        var classX: Class<*>? = null
        // Only W3D and BORDER map to a service class; null or any other type returns false.
        // Example: BORDER while BorderWpService is the active live wallpaper gives true.
        if (mg === WallpaperType.W3D) classX = Live3DWpService::class.java else if (mg === WallpaperType.BORDER) classX = BorderWpService::class.java
        return if (classX == null) false else classX.name == info.serviceName
    }

    // Reloads every ad scene except OPEN when forced or after 15 minutes
    fun refreshScenes(force: Boolean): Boolean {
        var resume = false
        val now = System.currentTimeMillis()
        // 15 * 60 * 1000 = 900000 ms; a call without force 899999 ms after lastRefreshTime does
        // nothing and returns false.
        if (force || now - lastRefreshTime >= 15 * 60 * 1000L) {
            for (scene in AdScene.values()) {
                // UNKNOWN is skipped, and OPEN is matched by name, so any scene sharing OPEN's
                // name is skipped too.
                if (scene == AdScene.UNKNOWN || scene.getSceneName() == AdScene.OPEN.getSceneName()) {
                    continue
                }
                // Each reload is guarded, so one failing scene does not stop the rest; the result
                // is true whenever the pass ran, even if reloads threw.
                try {
                    scene.getScene().reload()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            resume = true
        }
        return resume
    }

    val cloudUrl: String
        get() {
            val destStr = "OUVFQUQLAAA3Mj9FMkRKSEE+Mknvv79EBO+/v0ZE77++NjJERe+/vgLvv78yPjJLQD8ySETvv780QD4ANTo1OjkyPzgAN0g+"
            // The decoded bytes are read as a String with the platform default charset before each
            // char code is reduced.
            val dest = Base64Decoder.decode(destStr)
            val sb = StringBuilder()
            // Each decoded char is shifted back by keyOffset
            for (item in String(dest).toCharArray()) {
                sb.append((item.code - keyOffset).toChar())
            }
            return sb.toString()
        }

    val resDomain: String
        get() {
            val destStr = "OUVFQUQLAABERTJFOjTvv781OjU6OTI/OO+/v0Q6RTYA"
            // Uses the same decode-and-shift steps as cloudUrl; onInitialize assigns the result to
            // resourceDomain.
            val dest = Base64Decoder.decode(destStr)
            val sb = StringBuilder()
            for (item in String(dest).toCharArray()) {
                sb.append((item.code - keyOffset).toChar())
            }
            return sb.toString()
        }

    override fun onError(errorMessage: String) {}
    fun reportChannel(data: String) {
        adsModule.reportChannel(data)
    }

    override fun onAdEvent(event: AdEvent) {
        if (event.getId() == R.id.msg_ad_report_kochava_channel) {
            // Event data must be a non-null String here; anything else makes the cast throw.
            reportChannel(event.getData() as String)
        }
    }

    override fun onAppMessage(msg: AppMessage) {
        when (msg.getId()) {
            // Startup shows OpenActivity unless an ad is already on screen; NEW_TASK is required
            // because the intent starts from the application context, not an activity.
            R.id.msg_base_app_on_start -> if (!AppFlags.adShowing) {
                val intent = Intent(this, OpenActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            R.id.msg_caller_develop_mode_enable -> {
                Prefs.put("develop_mode", true)
            }
            // Same rule as onAdEvent: the message data must be a non-null String.
            R.id.msg_ad_report_kochava_channel -> reportChannel(msg.getData() as String)
            R.id.msg_ad_load_splash_first_dey -> {
                Analytics.getInstance(this).logEvent("L_LOAD_SPLASH_FIRST_DAY")
            }
        }
    }

    override fun onResult(result: Any) {}

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        // Secondary processes skip the base onCreate entirely, so none of the base class setup
        // runs there.
        if (AppCheck.isMainProcess()) super.onCreate()
    }

    override fun createDelegate(): ModuleDelegate {
        return ModuleDelegate(this)
    }

    override fun onTaskSign(sign: AdStateEvent) {
        // Every state sign is completed at once, with no further checks.
        sign.complete()
    }

    companion object {
        @JvmStatic
        fun get(): FantasyApp {
            // Valid only when the running application is FantasyApp; otherwise the cast throws.
            return AppContextHolder.getInstance() as FantasyApp
        }
    }
}
