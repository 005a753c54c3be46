/*
 * Saves a developer-settings text field to shared preferences on each text change, with mode
 * choosing the field and key: 0 for appKey, 1 for configName and any other value for apiUrl. The
 * value is read back from the fragment's input view rather than from the callback's text argument.
 * It is written with apply, and a line is logged under the fragment's class tag. The before and
 * after callbacks and the private helpers do nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

public final class PrefsTextWatcher implements TextWatcher {
    public final int mode;
    public final DevSettingsFragment owner;

    public PrefsTextWatcher(DevSettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void onAfterText(Editable editable) {
    }

    private final void onBeforeText(Editable editable) {

    }

    private final void onAfterChange(Editable editable) {

    }

    private final void onBeforeTextChange(int p1, int p2, int p3, CharSequence seq) {

    }

    private final void onTextChange(int p1, int p2, int p3, CharSequence seq) {

    }

    private final void onTextChangedEvent(int p1, int p2, int p3, CharSequence seq) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {


    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int p2, int p3, int p4) {


    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int mode = this.mode;
        DevSettingsFragment owner = this.owner;
        SharedDataStore preferences;
        String value;
        String classTag;
        SharedPreferences.Editor editor;
        switch (mode) {
            case 0:
                preferences = owner.getSharedData2();
                value = owner.binding.appKeyInput.getText().toString();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a write per keystroke does not block the UI thread.
                editor = preferences.prefs.edit();
                editor.putString("appKey", value);
                editor.apply();
                classTag = owner.getClassTag();
                // getClass() makes a null class tag fail here before logging.
                classTag.getClass();
                // The key itself is a secret and stays out of the log.
                AppLogger.log(classTag, new Object[]{"onTextChanged appKey"});
                break;
            case 1:
                preferences = owner.getSharedData2();
                value = owner.binding.configNameInput.getText().toString();
                editor = preferences.prefs.edit();
                editor.putString("configName", value);
                editor.apply();
                classTag = owner.getClassTag();
                classTag.getClass();
                AppLogger.log(classTag, new Object[]{"onTextChanged configName " + owner.binding.configNameInput.getText()});
                break;
            default:
                preferences = owner.getSharedData2();
                value = owner.binding.apiUrlInput.getText().toString();
                editor = preferences.prefs.edit();
                // Any mode other than 0 or 1 lands here, so an unexpected mode writes apiUrl.
                editor.putString("apiUrl", value);
                editor.apply();
                classTag = owner.getClassTag();
                classTag.getClass();
                AppLogger.log(classTag, new Object[]{"onTextChanged url " + owner.binding.apiUrlInput.getText()});
        }

    }
}
