/*
 * Serves as the process-wide Application: it holds a lazily built DI container and resolves its
 * services through delegated properties, then runs a fixed startup sequence in onCreate. Each
 * startup step is wrapped in a Trace section so it shows up as a named block in system traces. A
 * process whose name contains ":Metrica" only gets the context and the theme before onCreate
 * returns. The class also observes the process lifecycle, so onAppBackgrounded and
 * onAppForegrounded run on stop and start and keep the shared appInBackground flag. Some steps
 * depend on earlier ones: Parse must be initialized before the installation id is read, and
 * ServiceCompanion must be initialized before sign2 is enabled.
 */
package fenbenor.me

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Trace
import android.text.format.DateUtils
import android.util.Log
import androidx.core.content.edit
import com.parse.Parse
import com.parse.ParseInstallation
import com.vk.id.VKID
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import logging.Logger2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.AnalyticsKeys
import unnamed.AnalyticsManager
import unnamed.AnalyticsSetupJob
import unnamed.AndroidHelpers
import unnamed.AppBackgroundJob
import unnamed.AppBackgroundedUseCase
import unnamed.AppDefaults
import unnamed.AppLaunchJob
import unnamed.AppLifecycleOwner
import unnamed.AppModuleInit
import unnamed.AppReleaseJob
import unnamed.BackgroundDispatcher
import unnamed.CallbackSet
import unnamed.ContextUtil
import unnamed.CoreTask
import unnamed.CoroutineBuilders
import unnamed.CoroutineLauncher
import unnamed.CrashHandler
import unnamed.CrashReporter
import org.kodein.di.DI
import unnamed.DiExtensions
import unnamed.DiInit
import unnamed.DownloadToastManager
import unnamed.EmojiCompatHolder
import unnamed.EmojiConfig
import unnamed.EmojiInitCallback
import unnamed.FirebaseCore
import unnamed.FontRequestSpec
import org.kodein.di.DIAware
import unnamed.HttpLogger
import unnamed.InstallationSyncCoroutine
import unnamed.InstallationSyncUseCase
import org.kodein.di.LazyDI
import unnamed.LifecycleEvent
import unnamed.LifecycleExtensions
import unnamed.LifecycleHandler
import unnamed.LifecycleListener
import unnamed.LocalPushManager
import unnamed.LocalPushObserver
import unnamed.Logger3
import unnamed.MessagingComponent
import unnamed.MigrationRoute
import unnamed.ObserveSettingsCoroutine
import unnamed.PendingLogout
import unnamed.PushSyncCoroutine
import unnamed.RemoteConfigManagerImpl
import unnamed.ServiceCompanion
import unnamed.SettingsStore
import unnamed.SettingsUpdateUseCase
import unnamed.SharedData
import unnamed.Sign2
import unnamed.SocialAuthMigrations
import unnamed.StopAudioTrailerUseCase
import unnamed.StoriesReadDataMigration
import unnamed.TaskQueue
import unnamed.TrackerSetupJob
import unnamed.TypeReference
import unnamed.TypeTokens
import unnamed.TypedToken
import unnamed.UiDispatcher
import unnamed.UserChangeCallback
import unnamed.YookassaCompletePaymentUseCase

/**
 * Implements DIAware so the DiExtensions.instance delegates below can resolve from di, and
 * LifecycleListener so it can be added to the lifecycle registry in onCreate.
 */
class App : Application(), DIAware, LifecycleListener {
    val tag = "Application"

    /**
     * LazyDI builds the container only on first access, so constructing the Application and
     * running attachBaseContext does not build any modules.
     */
    override val di: DI =
        LazyDI(DiInit(AppModuleInit(this, 6), 0))

    /**
     * Preferences behind this object feed the theme, the HTTP log level, the Parse app key, the
     * build version, the install and activation counters, and the cached catalog entry. It is read
     * before the ":Metrica" early return, so that process resolves it too.
     */
    val sharedData: SharedData by DiExtensions.instance(
        this,
        TypedToken(TypeTokens.of(object : TypeReference<SharedData>() {}.type), SharedData::class.java),
        null
    )

    /**
     * Only switched on in the PUserInit step, after ServiceCompanion has been initialized with the
     * container.
     */
    private val sign2: Sign2 by DiExtensions.instance(
        this,
        TypedToken(TypeTokens.of(object : TypeReference<Sign2>() {}.type), Sign2::class.java),
        null
    )

    private val settingsUpdateUseCase: SettingsUpdateUseCase by DiExtensions.instance(
        this,
        TypedToken(
            TypeTokens.of(object : TypeReference<SettingsUpdateUseCase>() {}.type),
            SettingsUpdateUseCase::class.java
        ),
        null
    )

    private val installationSync: InstallationSyncUseCase by DiExtensions.instance(
        this,
        TypedToken(
            TypeTokens.of(object : TypeReference<InstallationSyncUseCase>() {}.type),
            InstallationSyncUseCase::class.java
        ),
        null
    )

    private val storiesReadDataMigration: StoriesReadDataMigration by DiExtensions.instance(
        this,
        TypedToken(
            TypeTokens.of(object : TypeReference<StoriesReadDataMigration>() {}.type),
            StoriesReadDataMigration::class.java
        ),
        null
    )

    private val appBackgroundedUseCase: AppBackgroundedUseCase by DiExtensions.instance(
        this,
        TypedToken(
            TypeTokens.of(object : TypeReference<AppBackgroundedUseCase>() {}.type),
            AppBackgroundedUseCase::class.java
        ),
        null
    )

    private val stopAudioTrailerUseCase: StopAudioTrailerUseCase by DiExtensions.instance(
        this,
        TypedToken(
            TypeTokens.of(object : TypeReference<StopAudioTrailerUseCase>() {}.type),
            StopAudioTrailerUseCase::class.java
        ),
        null
    )

    private val remoteConfigManager: RemoteConfigManagerImpl by DiExtensions.instance(
        this,
        TypedToken(
            TypeTokens.of(object : TypeReference<RemoteConfigManagerImpl>() {}.type),
            RemoteConfigManagerImpl::class.java
        ),
        null
    )

    private val yookassaCompletePaymentUseCase: YookassaCompletePaymentUseCase by DiExtensions.instance(
        this,
        TypedToken(
            TypeTokens.of(object : TypeReference<YookassaCompletePaymentUseCase>() {}.type),
            YookassaCompletePaymentUseCase::class.java
        ),
        null
    )

    /**
     * Has two lookups. On API 28 and later it asks the framework directly. Older versions read
     * /proc/<pid>/cmdline, and if that file is missing they search ActivityManager's running
     * processes for this pid. first throws NoSuchElementException when no entry matches.
     */
    fun getCurrentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        return try {
            // Читаем файл /proc/<pid>/cmdline — он содержит имя текущего процесса
            val cmdline = java.io.BufferedReader(
                java.io.InputStreamReader(
                    java.io.FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"),
                    Charsets.UTF_8
                ),
                8192
            )
            // use closes the reader even if readText throws; readText returns the whole file
            // content as the name.
            cmdline.use { it.readText() }
        } catch (e: java.io.FileNotFoundException) {
            // Only FileNotFoundException is handled here; any other IOException from the read
            // propagates to the caller.
            Logger3.warn(tag, e)
            val myPid = android.os.Process.myPid()
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                .first { procInfo -> procInfo.pid == myPid }
                .processName
        }
    }

    /**
     * Runs before onCreate. A locale held by ServiceCompanion is applied to the base context
     * before super attaches it, and nothing is applied when that locale is null.
     */
    override fun attachBaseContext(base: Context) {
        ServiceCompanion.Companion.locale
            ?.let { ServiceCompanion.Companion.applyLocale(base, it) }
        super.attachBaseContext(base)
    }

    /**
     * Super handles the new configuration first; the stored locale is then reapplied to
     * applicationContext, again only when it is non-null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ServiceCompanion.Companion.locale
            ?.let { ServiceCompanion.Companion.applyLocale(applicationContext, it) }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any later step so code that reaches the context through ContextUtil during
        // startup finds it populated.
        ContextUtil.appContext = applicationContext
        Trace.beginSection("AppTheme")
        try {
            // The theme is applied before the process-name check, so the ":Metrica" process gets
            // it as well.
            LifecycleExtensions.applyTheme(
                sharedData.theme()
            )
        } finally {
            Trace.endSection()
        }
        // Case-sensitive substring match: a process named "fenbenor.me:Metrica" returns here,
        // while "fenbenor.me" continues with full initialization.
        if (getCurrentProcessName().contains(":Metrica", false)) return
        Trace.beginSection("VKID")
        try {
            VKID.init(this)
            VKID.setLogsEnabled(false)

            // Завершаем отложенный logout, если он был прерван
            val pendingFingerprint = applicationContext.getSharedPreferences("vkid_logout", Context.MODE_PRIVATE)
                .getString("pending_token_fingerprint", null)
            // The stored fingerprint is only read after VKID.init, inside the same trace section.
            // The interrupted logout is finished here; a failure is swallowed so startup goes on.
            if (pendingFingerprint != null) {
                try {
                    PendingLogout.complete(this, pendingFingerprint)
                } catch (e: Exception) {
                    // Ошибка завершения logout игнорируется
                }
            }
        } finally {
            Trace.endSection()
        }

        Trace.beginSection("AnalyticsFlag")
        try {
            // Set unconditionally, so the two checks further down only depend on whether the
            // analytics and tracker ids are non-null.
            AnalyticsManager.enabled = true
        } finally {
            Trace.endSection()
        }

        Trace.beginSection("EmojiInit")
        try {
            initEmojiCompat()
        } finally {
            Trace.endSection()
        }

        // Регистрируем наблюдатели жизненного цикла процесса
        val app = AppLifecycleOwner.instance
        // Registering this instance lets its annotated ON_STOP and ON_START handlers receive
        // process lifecycle events.
        app.registry.addObserver(this)
        app.registry.addObserver(yookassaCompletePaymentUseCase)

        Trace.beginSection("Firebase")
        try {
            FirebaseCore.initialize(this)
            // Launched in the lifecycle scope of the process owner on the main dispatcher, with
            // CrashHandler.handler as the exception handler. A second AppLaunchJob with a
            // different argument runs later on the background dispatcher.
            CoroutineLauncher.launch(
                CoroutineBuilders.scopeOf(app.lifecycle),
                UiDispatcher.main + CrashHandler.handler,
                null,
                AppLaunchJob(this, null, 0),
                2
            )
            // Called after FirebaseCore.initialize in the same section.
            AnalyticsManager.init(this)
        } finally {
            Trace.endSection()
        }

        if (AnalyticsManager.enabled) {
            // The setup job is launched in AnalyticsManager's own scope and only when an analytics
            // id is configured.
            val analyticsId = AnalyticsKeys.analyticsId
            if (analyticsId != null) {
                CoroutineLauncher.launch(
                    AnalyticsManager.scope,
                    UiDispatcher.main,
                    null,
                    AnalyticsSetupJob(
                        this,
                        analyticsId,
                        null
                    ),
                    2
                )
            }
        }

        if (AnalyticsManager.enabled) {
            // Same pattern for the tracker: no tracker id means no TrackerSetupJob.
            val trackerId = AnalyticsKeys.trackerId
            if (trackerId != null) {
                CoroutineLauncher.launch(
                    AnalyticsManager.scope,
                    UiDispatcher.main,
                    null,
                    TrackerSetupJob(trackerId, this, null, 1),
                    2
                )
            }
        }
        // Calls getCurrentProcessName again; the result is not cached.
        Logger3.debug(tag, "Process Name is ${getCurrentProcessName()}")
        CoroutineLauncher.launch(
            CoroutineBuilders.scopeOf(app.lifecycle),
            BackgroundDispatcher.instance + CrashHandler.handler,
            null,
            AppLaunchJob(this, null, 1),
            2
        )

        // Каналы уведомлений
        Trace.beginSection("NotificationChannel")
        try {
            AndroidHelpers.createNotificationChannel(this)
        } finally {
            Trace.endSection()
        }

        Trace.beginSection("ParseInit")
        try {
            // The "logHttpLevel" preference stores an enum ordinal. With OkHttp's order NONE,
            // BASIC, HEADERS, BODY, the default 0 selects NONE and a stored 3 selects BODY.
            val loggingInterceptor = HttpLoggingInterceptor(HttpLogger())
            // Уровень логирования HTTP берётся из настроек
            val hideLogCategory: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.values().first { level ->
                level.ordinal == sharedData.prefs.getInt("logHttpLevel", 0)
            }
            loggingInterceptor.level = hideLogCategory

            // okHttpClient логгирует все запросы от Parse к серверу
            val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)

            // The application id comes from the "appKey" preference, falling back to AppDefaults,
            // and the server URL comes from sharedData; Parse retries a request at most 2 times.
            val confParse = Parse.Configuration.Builder(this)
                .applicationId(sharedData.prefs.getString("appKey", AppDefaults.instance.appKey)!!)
                .server(sharedData.serverUrl())
                .maxRetries(2)
                .clientBuilder(okHttpClient)
                .build()
            Parse.initialize(confParse)
        } catch (sslHandshakeException: SSLHandshakeException) {
            Log.e("SSLException???", sslHandshakeException.message.toString())
        } finally {
            Trace.endSection()
        }

        val app2 = AppLifecycleOwner.instance
        Trace.beginSection("SettingsUpdate")
        try {
            // The use case is both a lifecycle observer and the owner of the scope in which
            // ObserveSettingsCoroutine runs with no extra context.
            val useCase = settingsUpdateUseCase
            app2.registry.addObserver(useCase)

            CoroutineLauncher.launch(
                useCase.scope,
                null,
                null,
                ObserveSettingsCoroutine(useCase, null, 0),
                3
            )
        } finally {
            Trace.endSection()
        }

        // Обновление версии SharedData
        Trace.beginSection("SharedDataUpdate")
        try {
            // The stored version is rewritten, together with an updatedAt timestamp, whenever it
            // differs from 445. For example, a stored 444 or a missing value becomes 445, while a
            // stored 445 causes no write.
            val LAST_BUILD = 445
            val sp = sharedData.prefs
            val version = sp.getInt("version", 0)
            if (LAST_BUILD != version || version == 0) {
                val editor = sp.edit()
                editor.putInt("version", LAST_BUILD)
                editor.putLong("updatedAt", System.currentTimeMillis())
                editor.apply()
            }

            val sharedData3 = sharedData
            // Written only once: the timestamp stays fixed after the first run where the stored
            // value was 0.
            val fistInstallDate =
                sharedData3.prefs.getLong("firstInstallDate", 0L)
            if (fistInstallDate == 0L) {
                sharedData3.prefs.edit().apply {
                    putLong("firstInstallDate", System.currentTimeMillis())
                    apply()
                }
            }
            // Счётчик активаций увеличивается не чаще раза в день
            val lastActivationDate = sharedData3.prefs.getLong("lastActivationDate", 0L)
            // isToday(0) is false, so the first launch sets the count to 1. If the last activation
            // was yesterday and the count is 4, it becomes 5, and later launches on the same day
            // leave it at 5.
            if (!DateUtils.isToday(lastActivationDate)) {
                sharedData3.prefs.edit().apply {
                    putLong("lastActivationDate", System.currentTimeMillis())
                    putInt(
                        "activationCount",
                        sharedData3.prefs.getInt("activationCount", 0) + 1
                    )
                    apply()
                }
            }
        } finally {
            Trace.endSection()
        }

        Trace.beginSection("CrashlyticsSetup")
        try {
            // Heap limit and memory classes are attached as string custom keys so crash reports
            // carry the device's memory profile.
            val maxMemory = Runtime.getRuntime().maxMemory()
            val activityManager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val fireCrashlytics = CrashReporter.getInstance()

            fireCrashlytics.apply {
                core.setCustomKey("memoryClass", activityManager.memoryClass.toString())
                core.setCustomKey("maxMemory", maxMemory.toString())
                core.setCustomKey("largeMemoryClass", activityManager.largeMemoryClass.toString())
            }

            CrashReporter.getInstance().apply {
                core.setCustomKey("model", Build.MODEL)
                core.setCustomKey("manufacturer", Build.MANUFACTURER)
                // The flavor key is a fixed literal, not read from build config.
                core.setCustomKey("flavor", "google")
            }

            // Идентификатор установки Parse передаётся как идентификатор пользователя
            val reporter = CrashReporter.getInstance()
            // Reads the current Parse installation, which is why this step comes after
            // Parse.initialize. The id is then submitted as a CoreTask to the reporter core's
            // worker executor.
            val installationId = ParseInstallation.getCurrentInstallation().installationId
            val core = reporter.core
            (core.workers.executor as TaskQueue).submit(CoreTask(2, core, installationId))
        } finally {
            Trace.endSection()
        }

        Trace.beginSection("DownloadToasts")
        try {
            (DiExtensions.direct(di).instance(
                TypedToken(
                    TypeTokens.of(object : TypeReference<DownloadToastManager>() {}.type),
                    DownloadToastManager::class.java
                ),
                null
            ) as DownloadToastManager).start()
        } finally {
            Trace.endSection()
        }

        Trace.beginSection("PUserInit")
        try {
            // Order matters here: the companion gets the context and container first, then the
            // user-change callback, and only then is sign2 enabled.
            ServiceCompanion.Companion.init(applicationContext, di)
            ServiceCompanion.Companion.setCallback(UserChangeCallback(24))
            sign2.enabled = true
        } finally {
            Trace.endSection()
        }

        Trace.beginSection("LocalPushes")
        try {
            (DiExtensions.direct(di).instance(
                TypedToken(
                    TypeTokens.of(object : TypeReference<LocalPushManager>() {}.type),
                    LocalPushManager::class.java
                ),
                null
            ) as LocalPushManager).apply {
                // The scheduler's manager is pointed back at this instance before start. A
                // LocalPushObserver is then added to the process lifecycle, and AppBackgroundJob
                // runs in the manager's own scope.
                scheduler.value.manager = this
                start()
                app2.registry.addObserver(LocalPushObserver(this, 1))
                CoroutineLauncher.launch(scope, null, null, AppBackgroundJob(this, null, 26), 3)
            }
        } finally {
            Trace.endSection()
        }

        // A separate AppBackgroundJob, built with a different constructor, runs in the process
        // lifecycle scope on the main dispatcher.
        CoroutineLauncher.launch(
            CoroutineBuilders.scopeOf(app2.lifecycle),
            UiDispatcher.main + CrashHandler.handler,
            null,
            AppBackgroundJob(2, null),
            2
        )

        // ==========================================================================
        // Reschedule pending social auth migrations.
        // Each stored route is "a\tb\tc"; malformed entries are skipped.
        // ==========================================================================
        val migrationPrefs = applicationContext.getSharedPreferences("social_auth_migrations", Context.MODE_PRIVATE)
        // Each route is split with limit 3, so any extra tabs stay in the third field. For
        // example, "a\tb\tc\td" gives ("a", "b", "c\td"), while "a\t\tc" (blank middle) and "a\tb"
        // (two parts) are dropped. A failed enqueue is swallowed per route, so the remaining
        // routes are still enqueued.
        val emptyRoutes = emptySet<String>()
        val storedRoutes = migrationPrefs.getStringSet("pending_routes", emptyRoutes)
        (storedRoutes ?: emptyRoutes)
            .mapNotNull { route ->
                val parts = route.split("\t", limit = 3)
                if (parts.size == 3 && parts.none { it.isBlank() }) {
                    MigrationRoute(parts[0], parts[1], parts[2])
                } else {
                    null
                }
            }
            .forEach { pw ->
                try {
                    SocialAuthMigrations.enqueue(this, pw)
                } catch (e: Exception) {
                    // Ошибка постановки в очередь игнорируется
                }
            }

        // A debuggable build only logs. Other builds launch AppReleaseJob in the process lifecycle
        // scope and drop the cached catalog response.
        if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            Logger2.debug("")
        } else {
            CoroutineLauncher.launch(
                ContextUtil.lifecycleScope(AppLifecycleOwner.instance),
                UiDispatcher.main + CrashHandler.handler,
                null,
                AppReleaseJob(this, null, 8),
                2
            )

            val prefs = sharedData.prefs
            // The cached entry is removed only when present, so no editor write happens otherwise.
            if (prefs.contains("cachedCatalogResponse")) {
                prefs.edit { remove("cachedCatalogResponse") }
            }
        }
    }

    /**
     * Builds an emoji config from the font certificate array with replaceAll enabled. It registers
     * EmojiInitCallback in the config's callback set, creating that set when it is null, and then
     * installs the holder singleton.
     */
    fun initEmojiCompat() {
        val request = FontRequestSpec(R.array.com_google_android_gms_fonts_certs)

        val config = EmojiConfig(applicationContext, request)
        config.replaceAll = true
        val callback = EmojiInitCallback(this)
        var callbacks = config.initCallbacks as CallbackSet?
        if (callbacks == null) {
            callbacks = CallbackSet(0)
            config.initCallbacks = callbacks
        }
        callbacks.add(callback)
        // Единственный экземпляр создаётся с двойной проверкой
        if (EmojiCompatHolder.instance == null) {
            synchronized(EmojiCompatHolder.lock) {
                if (EmojiCompatHolder.instance == null) {
                    EmojiCompatHolder.instance = EmojiCompatHolder(config)
                }
            }
        }
    }

    /**
     * Runs on ON_STOP of the process lifecycle. It pauses every registered player, marks the app
     * as backgrounded, and releases the trailer player.
     */
    @LifecycleHandler(LifecycleEvent.ON_STOP)
    fun onAppBackgrounded() {
        Logger3.debug("AppLifecycle", "onAppBackgrounded")
        for (screen in appBackgroundedUseCase.registry.players.values) {
            screen.controller.setPlaying(false)
        }

        appInBackground = true
        stopAudioTrailerUseCase.player.release()
    }

    /**
     * Runs on ON_START of the process lifecycle. The first start sets started and runs
     * InstallationSyncCoroutine; every later start runs PushSyncCoroutine instead. Each start also
     * writes "auto_init" as true to the messaging component's settings store.
     */
    @LifecycleHandler(LifecycleEvent.ON_START)
    fun onAppForegrounded() {
        Logger3.debug("AppLifecycle", "onAppForegrounded")
        if (AnalyticsManager.enabled) AnalyticsManager.sessionTracker?.onForeground()
        appInBackground = false
        // Синхронизация устройства с backend
        val useCase = installationSync
        if (useCase.started) {
            CoroutineLauncher.launch(
                useCase.scope,
                null,
                null,
                PushSyncCoroutine(useCase, null),
                3
            )
        } else {
            useCase.started = true
            CoroutineLauncher.launch(
                useCase.scope,
                null,
                null,
                InstallationSyncCoroutine(useCase, null),
                3
            )
        }
        (FirebaseCore.getInstance().getComponent(MessagingComponent::class.java).autoInit.store as SettingsStore)
            .putBoolean("auto_init", true) // Включить авто-инициализацию
    }

    companion object {
        @JvmField
        var appInBackground: Boolean = false
    }
}
