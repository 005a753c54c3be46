package unnamed;

import androidx.viewbinding.ViewBinding;

/** The view bindings' common type (a layout's looked-up views with its root), as the decompiled files name it. */
public interface BindingHolder extends ViewBinding {
}
