/*
 * View binding for an option row. bind looks up five required children of a ConstraintLayout root
 * by resource ID and wraps the divider view in a RootViewBinding. It then returns a binding that
 * exposes the image, the options icon, the two text views and the root. If a child is missing, it
 * raises a lookup error naming that ID.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.spay.RootViewBinding;

import ru.evtatia.sdk.kassa.payments.R;

import unnamed.BindingHolder;
import unnamed.ResourceLookupError;
import unnamed.ViewFinder;

public final class OptionRowBinding implements BindingHolder {
    public final RootViewBinding divider;
    public final ImageView image;
    public final ImageView options;
    public final TextView primaryText;
    public final ConstraintLayout rootLayout;
    public final TextView secondaryText;

    public OptionRowBinding(ConstraintLayout constraintLayout, RootViewBinding dividerBinding, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.divider = dividerBinding;
        this.image = imageView;
        this.options = imageView2;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    public static OptionRowBinding bind(View view) {
        // i is reassigned before each lookup, so after a failure it holds the ID that was not
        // found. For example, if image is absent, i is still R.id.image when the message is built.
        int i = R.id.divider;
        // The lookups run in the order divider, image, options, primaryText, secondaryText, and
        // stop at the first one that is missing.
        View dividerView = ViewFinder.find(i, view);
        if (dividerView != null) {
            RootViewBinding dividerBinding = new RootViewBinding(dividerView, 1);
            i = R.id.image;
            ImageView imageView = (ImageView) ViewFinder.find(i, view);
            if (imageView != null) {
                i = R.id.options;
                ImageView imageView2 = (ImageView) ViewFinder.find(i, view);
                if (imageView2 != null) {
                    i = R.id.primaryText;
                    TextView textView = (TextView) ViewFinder.find(i, view);
                    if (textView != null) {
                        i = R.id.secondaryText;
                        TextView textView2 = (TextView) ViewFinder.find(i, view);
                        if (textView2 != null) {
                            // The root view itself is cast to ConstraintLayout, so a root of any
                            // other type throws ClassCastException even when all children exist.
                            return new OptionRowBinding((ConstraintLayout) view, dividerBinding, imageView, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        // getResourceName resolves the failing ID into its resource name for the message.
        ResourceLookupError.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // This line is reached only if raise returns normally instead of throwing.
        return null;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        return this.rootLayout;
    }
}
