/*
 * Keeps an action row's binding and, at construction, sends its button's clicks to a
 * RetryClickListener built from the given handler.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionViewHolder extends androidx.recyclerview.widget.v {
    public final ActionBinding binding;

    public ActionViewHolder(final ActionHandler actionHandler, ActionBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        ((MaterialButton) binding.button).setOnClickListener(new RetryClickListener(actionHandler, 15));
    }
}
