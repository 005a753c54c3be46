/*
 * Launches OneSignal's PermissionsActivity from whichever activity becomes available, passing the
 * permission type, the Android permission string and the callback class name as extras; if that
 * activity already is a PermissionsActivity, nothing is started.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.onesignal.PermissionsActivity;
import com.onesignal.R;

public final class PermissionRequestIntent extends ActivityAvailableCallback {

  public final String androidPermission;
  public final Class callbackClass;
  public final String permissionType;

  public PermissionRequestIntent(String permissionType, String androidPermission, Class callbackClass) {
    this.permissionType = permissionType;
    this.androidPermission = androidPermission;
    this.callbackClass = callbackClass;
  }

  @Override
  public final void startPermissionActivity(Activity activity) {
    if(!activity.getClass().equals(PermissionsActivity.class)) {
      Intent intent = new Intent(activity, PermissionsActivity.class);
      // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing PermissionsActivity in the
      // task is brought forward rather than stacked again.
      intent.setFlags(131072);
      intent.putExtra("INTENT_EXTRA_PERMISSION_TYPE", this.permissionType).putExtra("INTENT_EXTRA_ANDROID_PERMISSION_STRING", this.androidPermission).putExtra("INTENT_EXTRA_CALLBACK_CLASS", this.callbackClass.getName());
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.onesignal_fade_in, R.anim.onesignal_fade_out);
    }

  }
}
