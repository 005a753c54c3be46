/*
 * Builds a developer settings screen that shows stored debug values and lets them be edited or
 * acted on. onCreateView gathers every required view into a DevSettingsBinding, and onViewCreated
 * sets up the app bar. onStart loads values from AppPreferences and the current account into the
 * views, then attaches listeners. onStop detaches the text watchers and the account listener. All
 * of these share the nullable binding, which exists only from onCreateView to onDestroyView, so
 * each binding!! relies on Android calling these callbacks in that order. Click, check and text
 * handling is handed to separate helper objects that receive this fragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.instance
import fenbenor.me.R
import fenbenor.me.services.AccountSession

/**
 * The state here is tied to the view: the binding is rebuilt in each onCreateView, and the
 * listeners are attached again in each onStart.
 */
class DevSettingsFragment : BaseFragment() {

    @JvmField var binding: DevSettingsBinding? = null

    /**
     * Each of these six fields comes from the dependency container through Kodein's instance()
     * delegate, which resolves it when the property is read, not when the fragment is built. Of
     * the six, only sharedData2 is read directly in the code of this class.
     */
    val inAppManager: BillingController by instance()
    val adManager: AdManager by instance()
    val remoteConfigManager: ManagerOptions by instance()
    val episodePaywallGate: EpisodePaywallGate by instance()
    val premiumStatus: PremiumStatusManager by instance()
    /**
     * Backs every stored value loaded in onStart. The URL comes through apiUrl(), and all other
     * values are read by key from its raw preferences.
     */
    val sharedData2: AppPreferences by instance()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The three watchers are kept as fields rather than built in onStart so that onStop can pass
     * the same instances to removeTextChangedListener. They differ only in the number given with
     * the fragment.
     */
    val apiUrlWatcher = DevFieldWatcher(this, 2)
    val appKeyWatcher = DevFieldWatcher(this, 0)
    val configNameWatcher = DevFieldWatcher(this, 1)
    /**
     * Handle returned by AccountSession.addUserListener in onStart and cancelled in onStop. It is
     * null before the first onStart, which the ?. call in onStop allows for.
     */
    private var userListener: JobHandle? = null

    /**
     * Writes the three connection fields from a DevSettingsState as editable text. Between onStart
     * and onStop the text watchers are attached, so each setText here also reaches apiUrlWatcher,
     * appKeyWatcher and configNameWatcher; outside that window it only changes the views. It
     * throws if called while there is no view, since binding is then null.
     */
    fun fillFields(state: DevSettingsState) {
        binding!!.apiUrlField.setText(state.apiUrl, TextView.BufferType.EDITABLE)
        binding!!.appKeyField.setText(state.appKey, TextView.BufferType.EDITABLE)
        binding!!.configNameField.setText(state.configName, TextView.BufferType.EDITABLE)
    }

    /**
     * Inflates the layout without attaching it to group, because the fragment manager adds the
     * returned view itself, then looks up each required view in turn. id is updated before each
     * lookup, so a null result falls through the nesting to the throw at the end with id still
     * naming that view. For example, if analytics_switch is missing, every earlier view was found
     * and the message names analytics_switch.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_dev, group, false)
        // id starts at the first view's id, so a missing a0_config is reported by name too.
        var id = R.id.a0_config

        val a0_config = rootView.findViewById<Button>(id)

        if (a0_config != null) {
            id = R.id.ab_test_episode_progress

            // This container, and the native-ads and new-early-access containers below, must exist
            // for the screen to load, but they are not passed to DevSettingsBinding; only their
            // child views are kept.
            val ab_test_episode_progress = rootView.findViewById<LinearLayout>(id)

            if (ab_test_episode_progress != null) {
                id = R.id.ab_test_episode_progress_0

                val ab_test_episode_progress_0 = rootView.findViewById<RadioButton>(id)

                if (ab_test_episode_progress_0 != null) {
                    id = R.id.ab_test_episode_progress_1

                    val ab_test_episode_progress_1 = rootView.findViewById<RadioButton>(id)

                    if (ab_test_episode_progress_1 != null) {
                        id = R.id.ab_test_episode_progress_2

                        val ab_test_episode_progress_2 = rootView.findViewById<RadioButton>(id)

                        if (ab_test_episode_progress_2 != null) {
                            id = R.id.ab_test_native_ads_in_catalog

                            val ab_test_native_ads_in_catalog = rootView.findViewById<LinearLayout>(id)

                            if (ab_test_native_ads_in_catalog != null) {
                                id = R.id.ab_test_native_ads_in_catalog_0

                                val ab_test_native_ads_in_catalog_0 = rootView.findViewById<RadioButton>(id)

                                if (ab_test_native_ads_in_catalog_0 != null) {
                                    id = R.id.ab_test_native_ads_in_catalog_1

                                    val ab_test_native_ads_in_catalog_1 = rootView.findViewById<RadioButton>(id)

                                    if (ab_test_native_ads_in_catalog_1 != null) {
                                        id = R.id.ab_test_native_ads_in_catalog_2

                                        val ab_test_native_ads_in_catalog_2 = rootView.findViewById<RadioButton>(id)

                                        if (ab_test_native_ads_in_catalog_2 != null) {
                                            id = R.id.ab_test_newEarlyAccess

                                            val ab_test_newEarlyAccess = rootView.findViewById<LinearLayout>(id)

                                            if (ab_test_newEarlyAccess != null) {
                                                id = R.id.ab_test_newEarlyAccess_value

                                                val ab_test_newEarlyAccess_value = rootView.findViewById<TextView>(id)

                                                if (ab_test_newEarlyAccess_value != null) {
                                                    id = R.id.analytics_switch

                                                    val analytics_switch = rootView.findViewById<SwitchCompat>(id)

                                                    if (analytics_switch != null) {
                                                        id = R.id.api_url_field

                                                        val api_url_field = rootView.findViewById<EditText>(id)

                                                        if (api_url_field != null) {
                                                            id = R.id.app_key_field

                                                            val app_key_field = rootView.findViewById<EditText>(id)

                                                            if (app_key_field != null) {
                                                                id = R.id.bonus_count_field

                                                                val bonus_count_field = rootView.findViewById<EditText>(id)

                                                                if (bonus_count_field != null) {
                                                                    id = R.id.config_name_field

                                                                    val config_name_field = rootView.findViewById<EditText>(id)

                                                                    if (config_name_field != null) {
                                                                        id = R.id.episodes_cache_switch

                                                                        val episodes_cache_switch = rootView.findViewById<SwitchCompat>(id)

                                                                        if (episodes_cache_switch != null) {
                                                                            id = R.id.fake_premium_switch

                                                                            val fake_premium_switch = rootView.findViewById<SwitchCompat>(id)

                                                                            if (fake_premium_switch != null) {
                                                                                id = R.id.layout_app_bar

                                                                                val layout_app_bar = rootView.findViewById<View>(id)

                                                                                if (layout_app_bar != null) {
                                                                                    // The app bar view is wrapped in its own
                                                                                    // LayoutAppBarBinding. DevSettingsBinding stores it
                                                                                    // as layoutAppBar, and onViewCreated uses it for the
                                                                                    // toolbar and the title.
                                                                                    val appBarBinding = LayoutAppBarBinding.bind(layout_app_bar)
                                                                                    id = R.id.listened_stories_field

                                                                                    val listened_stories_field = rootView.findViewById<EditText>(id)

                                                                                    if (listened_stories_field != null) {
                                                                                        id = R.id.log_parse_button

                                                                                        val log_parse_button = rootView.findViewById<Button>(id)

                                                                                        if (log_parse_button != null) {
                                                                                            id = R.id.open_discount_subscription

                                                                                            val open_discount_subscription = rootView.findViewById<Button>(id)

                                                                                            if (open_discount_subscription != null) {
                                                                                                id = R.id.open_inapp

                                                                                                val open_inapp = rootView.findViewById<Button>(id)

                                                                                                if (open_inapp != null) {
                                                                                                    id = R.id.open_yandex_debugger

                                                                                                    val open_yandex_debugger = rootView.findViewById<Button>(id)

                                                                                                    if (open_yandex_debugger != null) {
                                                                                                        id = R.id.parse_user_id

                                                                                                        val parse_user_id = rootView.findViewById<TextView>(id)

                                                                                                        if (parse_user_id != null) {
                                                                                                            id = R.id.prod_config

                                                                                                            val prod_config = rootView.findViewById<Button>(id)

                                                                                                            if (prod_config != null) {
                                                                                                                id = R.id.remove_user

                                                                                                                val remove_user = rootView.findViewById<Button>(id)

                                                                                                                if (remove_user != null) {
                                                                                                                    id = R.id.reset_paywall_timer

                                                                                                                    val reset_paywall_timer = rootView.findViewById<Button>(id)

                                                                                                                    if (reset_paywall_timer != null) {
                                                                                                                        id = R.id.reset_user_progress

                                                                                                                        val reset_user_progress = rootView.findViewById<Button>(id)

                                                                                                                        if (reset_user_progress != null) {
                                                                                                                            id = R.id.s0_config

                                                                                                                            val s0_config = rootView.findViewById<Button>(id)

                                                                                                                            if (s0_config != null) {
                                                                                                                                id = R.id.set_bonus_count

                                                                                                                                val set_bonus_count = rootView.findViewById<Button>(id)

                                                                                                                                if (set_bonus_count != null) {
                                                                                                                                    id = R.id.set_listened_episodes

                                                                                                                                    val set_listened_episodes = rootView.findViewById<Button>(id)

                                                                                                                                    if (set_listened_episodes != null) {
                                                                                                                                        id = R.id.show_google_auth_switch

                                                                                                                                        val show_google_auth_switch = rootView.findViewById<SwitchCompat>(id)

                                                                                                                                        if (show_google_auth_switch != null) {
                                                                                                                                            // Reached only when every lookup succeeded. The root
                                                                                                                                            // is cast to CoordinatorLayout, so a layout with
                                                                                                                                            // another root type fails here with
                                                                                                                                            // ClassCastException instead of the missing-view
                                                                                                                                            // message. The argument order must follow
                                                                                                                                            // DevSettingsBinding's constructor; swapping two
                                                                                                                                            // views of the same type, such as two Buttons, would
                                                                                                                                            // still compile.
                                                                                                                                            binding = DevSettingsBinding(
                                                                                                                                                rootView as CoordinatorLayout,
                                                                                                                                                a0_config,
                                                                                                                                                ab_test_episode_progress_0,
                                                                                                                                                ab_test_episode_progress_1,
                                                                                                                                                ab_test_episode_progress_2,
                                                                                                                                                ab_test_native_ads_in_catalog_0,
                                                                                                                                                ab_test_native_ads_in_catalog_1,
                                                                                                                                                ab_test_native_ads_in_catalog_2,
                                                                                                                                                ab_test_newEarlyAccess_value,
                                                                                                                                                analytics_switch,
                                                                                                                                                api_url_field,
                                                                                                                                                app_key_field,
                                                                                                                                                bonus_count_field,
                                                                                                                                                config_name_field,
                                                                                                                                                episodes_cache_switch,
                                                                                                                                                fake_premium_switch,
                                                                                                                                                appBarBinding,
                                                                                                                                                listened_stories_field,
                                                                                                                                                log_parse_button,
                                                                                                                                                open_discount_subscription,
                                                                                                                                                open_inapp,
                                                                                                                                                open_yandex_debugger,
                                                                                                                                                parse_user_id,
                                                                                                                                                prod_config,
                                                                                                                                                remove_user,
                                                                                                                                                reset_paywall_timer,
                                                                                                                                                reset_user_progress,
                                                                                                                                                s0_config,
                                                                                                                                                set_bonus_count,
                                                                                                                                                set_listened_episodes,
                                                                                                                                                show_google_auth_switch
                                                                                                                                            )

                                                                                                                                            // This is the only normal exit; every other path
                                                                                                                                            // ends at the throw below.
                                                                                                                                            return rootView
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the last id tried into its full resource name, so the message
        // identifies the first view not found in the inflated layout.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
    }

    /**
     * Clears the binding before the base class tears down the view, so no view references outlive
     * it. onStop has already run by this point in the fragment lifecycle, which is why it can
     * still use binding!!.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs every time the fragment starts, so it both refreshes the views from stored values and
     * registers the listeners again. Values are written into the fields before the text watchers
     * are added further down, so loading them does not trigger the watchers. If the
     * addTextChangedListener calls were moved above the setText calls, each start would hand the
     * loaded values to the watchers as if they had been typed.
     */
    override fun onStart() {

        super.onStart()
        // The API URL comes from apiUrl(), while the app key and config name are read raw;
        // DevSettingsDefaults.defaultState supplies the value when a key is absent.
        val apiUrl = sharedData2.apiUrl()
        val appKey = sharedData2.preferences.getString("appKey", DevSettingsDefaults.defaultState.appKey)
        val configName = sharedData2.preferences.getString("configName", DevSettingsDefaults.defaultState.configName)
        binding!!.apiUrlField.setText(apiUrl, TextView.BufferType.EDITABLE)
        binding!!.appKeyField.setText(appKey, TextView.BufferType.EDITABLE)
        binding!!.configNameField.setText(configName, TextView.BufferType.EDITABLE)
        // The switch shows whether a non-zero cache age is stored. A stored 0 leaves it off, any
        // other value turns it on, and a missing key falls back to
        // DevSettingsDefaults.episodeCacheAge.
        binding!!.episodesCacheSwitch.isChecked = sharedData2.preferences.getLong("episodeCacheAge", DevSettingsDefaults.episodeCacheAge) != 0L
        // Shows the current user's listenedEpisodes count, or 0 when currentUser() or getInt
        // returns null. For example, with no current user the field reads "0".
        binding!!.listenedStoriesField.setText((AccountSession.currentUser()?.getInt("listenedEpisodes") ?: 0).toString())
        // Launched on the lifecycle's scope, so it is cancelled when the fragment's lifecycle is
        // destroyed, not at onStop. Each onStart launches another one.
        lifecycle.coroutineScope.launch(block = SuspendTask4(this, null, 8))
        // The stored ordinal picks the HttpLoggingInterceptor level whose name labels
        // logParseButton. With no stored value the ordinal is 0, shown as NONE.
        showLogLevel(sharedData2.preferences.getInt("logHttpLevel", 0))
        // setOnClickListener replaces any earlier listener, so reassigning on every start still
        // leaves one listener per view. The ClickHandler instances differ only in the number
        // passed with the fragment.
        binding!!.logParseButton.setOnClickListener(ClickHandler(this, 8 ))
        binding!!.openYandexDebugger.setOnClickListener(ClickHandler(this, 0))
        binding!!.episodesCacheSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 0))
        binding!!.resetUserProgress.setOnClickListener(ProgressResetClickListener(0))
        val removeUserTask = UserHolder(1, 0, null)
        binding!!.removeUser.setOnClickListener(ClickDispatcher(2, this, removeUserTask))
        binding!!.prodConfig.setOnClickListener(ClickHandler(this, 2))
        binding!!.a0Config.setOnClickListener(ClickHandler(this, 4))
        binding!!.s0Config.setOnClickListener(ClickHandler(this, 5))
        // Unlike click listeners, text watchers accumulate, which is why onStop removes these same
        // instances. Without that removal, each stop and start cycle would add one more call per
        // edit.
        binding!!.apiUrlField.addTextChangedListener(apiUrlWatcher)
        binding!!.appKeyField.addTextChangedListener(appKeyWatcher)
        binding!!.configNameField.addTextChangedListener(configNameWatcher)
        val userCallback = FragmentCallback(this, 0)
        // The user callback is wrapped in a CallbackAdapter and registered with AccountSession.
        // The returned handle is stored so onStop can cancel this registration before the next
        // onStart adds a new one.
        userListener = AccountSession.addUserListener(CallbackAdapter(userCallback, 7))
        binding!!.openInapp.setOnClickListener(ClickHandler(this, 6))
        binding!!.openDiscountSubscription.setOnClickListener(ClickHandler(this, 7))
        binding!!.setBonusCount.setOnClickListener(ClickHandler(this, 3))
        binding!!.listenedStoriesField.setText((AccountSession.currentUser()?.getInt("listenedEpisodes") ?: 0).toString())
        binding!!.setListenedEpisodes.setOnClickListener(ClickHandler(this, 9))
        ScreenActionThunk(this, 27).invoke()
        val episodeProgressCallback = FragmentCallback(this, 1)
        val nativeAdsCallback = FragmentCallback(this, 2)
        // The episode-progress buttons pass 0, 1 and 2 in button order. The native-ads buttons
        // below pass 2, 0 and 1 for buttons 0, 1 and 2, so the value a native-ads button sends is
        // not its own index.
        binding!!.abTestEpisodeProgress0.setOnClickListener(CallbackClickListener(episodeProgressCallback, 0))
        binding!!.abTestEpisodeProgress1.setOnClickListener(CallbackClickListener(episodeProgressCallback, 1))
        binding!!.abTestEpisodeProgress2.setOnClickListener(CallbackClickListener(episodeProgressCallback, 2))
        binding!!.abTestNativeAdsInCatalog0.setOnClickListener(CallbackClickListener(nativeAdsCallback, 2))
        binding!!.abTestNativeAdsInCatalog1.setOnClickListener(CallbackClickListener(nativeAdsCallback, 0))
        binding!!.abTestNativeAdsInCatalog2.setOnClickListener(CallbackClickListener(nativeAdsCallback, 1))
        binding!!.analyticsSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 1 ))
        // The check-change listener was attached just above, before this assignment. If the switch
        // is unchecked when shown, setting it to true invokes that listener; if it is already
        // checked, nothing is called.
        binding!!.analyticsSwitch.isChecked = true
        binding!!.resetPaywallTimer.setOnClickListener(ClickHandler(this, 1 ))
        // the stored flag is read, but the switch always starts checked
        sharedData2.preferences.getBoolean("fakePremiumEnabledKey", false)
        binding!!.fakePremiumSwitch.isChecked = true
        // Attached after the switch has been set, so setting it to true above does not reach this
        // listener; only a later toggle does.
        binding!!.fakePremiumSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 2 ))
        binding!!.showGoogleAuthSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 3 ))
        // Here the listener goes on first, so restoring a stored true onto an unchecked switch
        // invokes it. A stored false, which is also the default when the key is missing, does not
        // invoke it on an unchecked switch.
        binding!!.showGoogleAuthSwitch.isChecked = sharedData2.preferences.getBoolean("showGoogleAuthButton", false)
    }

    /**
     * Undoes the registrations from onStart that would otherwise pile up or keep the fragment
     * referenced through the account callback. Click and check listeners are left in place, since
     * onStart replaces them and they go away with the view. binding is still set here because
     * onDestroyView has not run yet.
     */
    override fun onStop() {
        super.onStop()
        binding!!.apiUrlField.removeTextChangedListener(apiUrlWatcher)
        binding!!.appKeyField.removeTextChangedListener(appKeyWatcher)
        binding!!.configNameField.removeTextChangedListener(configNameWatcher)
        userListener?.cancel()
        // Cancels only the scope field; the lifecycle-bound coroutine launched in onStart is not
        // affected by this call.
        scope.cancel()
    }

    /**
     * Runs after onCreateView has set binding. It sets up the app bar for this screen and puts the
     * dev settings title in it; mainActivity!! throws if the fragment has no mainActivity at this
     * point.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val toolbar_dark = binding!!.layoutAppBar
        ToolbarStateHelper.setUp( toolbar_dark, mainActivity!!, ScreenSource.Other)
        binding!!.layoutAppBar.title.text = getString(ScreenTitles.devSettings)
    }

    /**
     * Finds the HttpLoggingInterceptor.Level whose ordinal equals i and shows its name on
     * logParseButton; unit only records whether a match was found. The levels are NONE, BASIC,
     * HEADERS and BODY, so 2 shows HEADERS. A negative value, or 4 and above, matches nothing and
     * throws NoSuchElementException, which propagates out of onStart.
     */
    fun showLogLevel(i: Int) {
        var unit: Unit? = null
        for (level in HttpLoggingInterceptor.Level.values()) {
            if (level.ordinal == i) {
                binding!!.logParseButton.text = level.name
                unit = Unit
                break
            }
        }
        if (unit != null) {
            return
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Lists the six delegated properties in the order in which they are declared above.
     */
    companion object {
        /** The fragment's container-resolved properties, as ClickHandler reads them. */
        @JvmField
        val delegatedProperties4: Array<kotlin.reflect.KProperty<*>> = arrayOf(
            DevSettingsFragment::inAppManager, DevSettingsFragment::adManager, DevSettingsFragment::remoteConfigManager,
            DevSettingsFragment::episodePaywallGate, DevSettingsFragment::premiumStatus, DevSettingsFragment::sharedData2,
        )
    }
}
