package unnamed

import android.content.SharedPreferences

/*
 * The names DevSettingsFragment (the developer settings screen) gives what the stored settings and their
 * watchers already do.
 */


fun SharedDataStore.apiUrl(): String = getApiUrl()

/** The text field watcher that saves the app key (0), config name (1) or API URL (other) as it is typed. */
typealias DevFieldWatcher = PrefsTextWatcher

/** A server config the screen can fill its fields with: the API URL, the app key and the config name. */
typealias DevSettingsState = ParseUrlConfig

val ParseUrlConfig.apiUrl: String get() = url

/**
 * What the fields show while the settings hold nothing: the app's own defaults, which are also the prod config
 * that ClickHandler fills in (primary).
 */
object DevSettingsDefaults {
    @JvmField
    val defaultState = ParseUrlConfig(AppDefaults.apiUrl, AppDefaults.instance.appKey, AppDefaults.configName)

    @JvmField
    val primary = defaultState

    /*
     * The A0 (secondary) and S0 (tertiary) test configs the developer screen's buttons fill in. Their real
     * values are lost: they hold the plainest working ones, the same local server address and app key as
     * primary (no key is invented), under the config names A0 and S0.
     */
    @JvmField
    val secondary = ParseUrlConfig(AppDefaults.apiUrl, AppDefaults.instance.appKey, "A0")

    @JvmField
    val tertiary = ParseUrlConfig(AppDefaults.apiUrl, AppDefaults.instance.appKey, "S0")

    const val episodeCacheAge: Long = AppDefaults.DEFAULT_EPISODE_CACHE_AGE
}

/** The app bar set up for a screen, under the name the developer settings give it. */
fun ToolbarStateHelper.setUp(binding: LayoutAppBarBinding, activity: fenbenor.me.MainActivity, state: ScreenSource) =
    bindState(binding, activity, state)
