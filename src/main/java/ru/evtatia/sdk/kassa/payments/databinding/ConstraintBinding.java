/*
 * View-binding holder for a ConstraintLayout root. getRoot switches on the kind fixed at
 * construction, but every branch returns the same layout.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingHolder;

public final class ConstraintBinding implements BindingHolder {
    public final int kind;
    public final ConstraintLayout layout;

    public ConstraintBinding(ConstraintLayout constraintLayout, int i) {
        this.kind = i;
        this.layout = constraintLayout;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        // Any kind value, including numbers outside 0 and 1, reaches a branch that returns layout,
        // so the result depends only on the layout passed in.
        switch (this.kind) {
            case 0:
                return this.layout;
            case 1:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
