/*
 * Subclasses njf with AccessibilityManager as its type argument, adding no members.
 */
package unnamed

import android.view.accessibility.AccessibilityManager

class AccessibilityManagerToken : njf<AccessibilityManager>()
