package unnamed

import android.widget.CompoundButton

/**
 * The developer settings' switches (DevSettingsFragment.onStart attaches one per switch):
 * 0 keeps episodes cached for the default age, or not at all; 1 turns the AppMetrica events on or off;
 * 3 shows or hides the Google sign-in button. Case 2 (the fake-premium switch) is not written: no setting
 * may grant premium, so that switch changes nothing.
 */
class CheckChangeListener(private val fragment: DevSettingsFragment, private val case: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val preferences = fragment.sharedData2.preferences
        when (case) {
            0 -> preferences.edit()
                .putLong("episodeCacheAge", if (checked) DevSettingsDefaults.episodeCacheAge else 0L).apply()
            1 -> AnalyticsTracker.appMetricaEnabled = checked
            3 -> preferences.edit().putBoolean("showGoogleAuthButton", checked).apply()
            else -> Unit
        }
    }
}
