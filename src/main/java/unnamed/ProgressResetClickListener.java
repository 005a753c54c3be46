/*
 * A click listener whose behaviour is chosen by kind. Kind 0 replaces the current user's
 * "progress" with an empty JSON object and then calls DevSettingsClicks.saveCurrentUser. Any other
 * kind forwards the view to TabView.c.
 */
package unnamed;

import android.view.View;

import com.parse.ParseUser;
import com.yandex.div.internal.widget.tabs.TabView;

import org.json.JSONObject;

public final class ProgressResetClickListener implements View.OnClickListener {
    public final int kind;

    public ProgressResetClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    ParseUser user = fenbenor.me.services.AccountSession.INSTANCE.currentUser();
                    if (user != null) {
                        user.put("progress", new JSONObject());
                    }
                    // Runs even when currentUser returned null, in which case nothing was changed
                    // before the save.
                    DevSettingsClicks.saveCurrentUser("reset progress");
                    return;
                }
            default:
                TabView.c(view);
                return;
        }
    }
}
