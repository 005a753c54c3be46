package unnamed

import android.util.DisplayMetrics

/**
 * A row of the old chat reader's list (SwitchedAction case 9): the chat item shown (null for the native ad
 * row), with the reader's theme, settings and display metrics it is drawn with.
 */
class NativeAdMessage(val item: Any?, val theme: Any?, val settings: Any?, val metrics: DisplayMetrics)
