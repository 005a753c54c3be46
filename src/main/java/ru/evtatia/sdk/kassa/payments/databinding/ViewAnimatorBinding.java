/*
 * Binding holder that pairs a ViewAnimator root with a ComposeView. getRoot switches on the
 * construction-time kind, yet every branch returns the animator.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.compose.ui.platform.ComposeView;

import unnamed.BindingHolder;

public final class ViewAnimatorBinding implements BindingHolder {
    public final int kind;
    public final ViewAnimator animator;
    /**
     * Stored next to the animator but never returned by getRoot, so callers reach the ComposeView
     * only through this field.
     */
    public final ComposeView composeView;

    public ViewAnimatorBinding(ViewAnimator viewAnimator, ComposeView composeView, int i) {
        this.kind = i;
        this.animator = viewAnimator;
        this.composeView = composeView;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.animator;
            case 1:
                return this.animator;
            case 2:
                return this.animator;
            default:
                return this.animator;
        }
    }
}
