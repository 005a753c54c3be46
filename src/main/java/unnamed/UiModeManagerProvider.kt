/*
 * Subclasses njf with type argument UiModeManager, adding no members.
 */
package unnamed

import android.app.UiModeManager

public class UiModeManagerProvider : njf<UiModeManager>()
