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
            // Replaces "progress" on the signed-in ParseUser with an empty object. The background
            // action runs even with no user.
            case 0:
                {
                    PropertyReference[] properties = DevSettingsFragment.delegatedProperties;
                    UserProgress.Companion.getClass();
                    ParseUser user = fenbenor.me.services.UserService.getCurrentUser();
                    if (user != null) {
                        user.put("progress", new JSONObject());
                    }
                    ActionLambda action = new ActionLambda(29);
                    fenbenor.me.services.UserService.runInBackground(new ActionWrapper(action, 4));
                    return;
                }
            // Any other kind passes the clicked view to TabView.c.
            default:
                TabView.c(view);
                return;
        }
    }
}
