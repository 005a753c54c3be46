package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/**
 * (package-private, as its user MultiTypeWrapper is in this package): Material's listener of
 * ViewUtils.doOnApplyWindowInsets, which gets the insets with a copy of the view's initial relative padding;
 * onApplyInsets is its call under the caller's name.
 */
interface InsetsHandler extends ViewUtils.OnApplyWindowInsetsListener {
    default WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        return onApplyWindowInsets(view, insets, initialPadding);
    }
}
