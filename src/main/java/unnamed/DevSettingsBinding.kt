/*
 * Holds the developer settings screen's views, handed in one by one rather than inflated. The
 * caller must pass each view in constructor order: many arguments share a type, so two swapped
 * buttons or fields would still compile and be wired to the wrong views. The root is also the
 * binding's root. The five input fields at the end are second references to the same EditText
 * objects as the matching constructor fields, not new views.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of fragment_dev that DevSettingsFragment binds by hand, in the order its onCreateView passes them:
 * the config buttons, the A/B test choices, the switches, the text fields and the developer actions.
 */
class DevSettingsBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val a0Config: Button,
    @JvmField val abTestEpisodeProgress0: RadioButton,
    @JvmField val abTestEpisodeProgress1: RadioButton,
    @JvmField val abTestEpisodeProgress2: RadioButton,
    @JvmField val abTestNativeAdsInCatalog0: RadioButton,
    @JvmField val abTestNativeAdsInCatalog1: RadioButton,
    @JvmField val abTestNativeAdsInCatalog2: RadioButton,
    @JvmField val abTestNewEarlyAccessValue: TextView,
    @JvmField val analyticsSwitch: SwitchCompat,
    @JvmField val apiUrlField: EditText,
    @JvmField val appKeyField: EditText,
    @JvmField val bonusCountField: EditText,
    @JvmField val configNameField: EditText,
    @JvmField val episodesCacheSwitch: SwitchCompat,
    @JvmField val fakePremiumSwitch: SwitchCompat,
    @JvmField val layoutAppBar: LayoutAppBarBinding,
    @JvmField val listenedStoriesField: EditText,
    @JvmField val logParseButton: Button,
    @JvmField val openDiscountSubscription: Button,
    @JvmField val openInapp: Button,
    @JvmField val openYandexDebugger: Button,
    @JvmField val parseUserId: TextView,
    @JvmField val prodConfig: Button,
    @JvmField val removeUser: Button,
    @JvmField val resetPaywallTimer: Button,
    @JvmField val resetUserProgress: Button,
    @JvmField val s0Config: Button,
    @JvmField val setBonusCount: Button,
    @JvmField val setListenedEpisodes: Button,
    @JvmField val showGoogleAuthSwitch: SwitchCompat
) : ViewBinding {
    // Returns the CoordinatorLayout passed first, so the fragment's view is whatever root the
    // caller gave.
    override fun getRoot(): View = root

    /** The text fields under the names the screen's Java listeners give them. */
    @JvmField val apiUrlInput: EditText = apiUrlField
    @JvmField val appKeyInput: EditText = appKeyField
    @JvmField val configNameInput: EditText = configNameField
    // The episodes name and the stories name refer to one field, so text set through either shows
    // in the same view.
    @JvmField val listenedEpisodesInput: EditText = listenedStoriesField
    // numberInput is the bonus count field, so a hint set here or through bonusCountField lands on
    // the same EditText.
    @JvmField val numberInput: EditText = bonusCountField
}
