/*
 * Holds the AlfaPay confirmation layout's root LinearLayout and its FrameLayout container, with an
 * int kind, and hands the root out through BindingHolder.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.BindingHolder;

/** The AlfaPay confirmation's layout (ym_alfapay_confirmation_fragment): its root and the container of its states. */
public final class AlfaPayConfirmationBinding implements BindingHolder {
    public final int kind;
    public final LinearLayout rootView;
    public final FrameLayout rootContainer;

    public AlfaPayConfirmationBinding(LinearLayout rootView, FrameLayout rootContainer, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.rootContainer = rootContainer;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        // The whole LinearLayout is returned, not the FrameLayout container, so whoever attaches
        // the root gets the full layout.
        return this.rootView;
    }
}
