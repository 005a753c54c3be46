package unnamed

import android.widget.RadioButton

/*
 * The developer settings' A/B radio buttons under the names ScreenActionThunk case 27 gives them: the
 * button that sends 0 is "base", 1 "test", 2 none (DevSettingsFragment's onStart wires the native-ads
 * buttons rotated: 0 sends 2, 1 sends 0, 2 sends 1), and the fragment's settings store.
 */

val DevSettingsBinding.episodeProgressBase: RadioButton get() = abTestEpisodeProgress0
val DevSettingsBinding.episodeProgressTest: RadioButton get() = abTestEpisodeProgress1
val DevSettingsBinding.episodeProgressNone: RadioButton get() = abTestEpisodeProgress2
val DevSettingsBinding.nativeAdsBase: RadioButton get() = abTestNativeAdsInCatalog1
val DevSettingsBinding.nativeAdsTest: RadioButton get() = abTestNativeAdsInCatalog2
val DevSettingsBinding.nativeAdsNone: RadioButton get() = abTestNativeAdsInCatalog0

/** The store the developer settings read and write. */
fun DevSettingsFragment.settings(): AppPreferences = sharedData2
