/*
 * Immutable ScreenDescriptor holding a size, a parameter map and two callbacks, with getters that
 * return the constructor values as given. onShown is only exposed through getOnShown and is never
 * invoked here.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ScreenConfig implements ScreenDescriptor {
    public final int width;
    public final int height;
    public final Map params;
    public final Function1 onShown;
    public final Function1 onDismissed;
    public final ScreenController controller;

    public ScreenConfig(int width, int height, Map params, Function1 onShown, Function1 onDismissed, ScreenController controller) {
        this.width = width;
        this.height = height;
        this.params = params;
        this.onShown = onShown;
        this.onDismissed = onDismissed;
        this.controller = controller;
    }

    @Override
    public final Function1 getOnShown() {
        return this.onShown;
    }

    @Override
    public final Map getParams() {
        return this.params;
    }

    @Override
    public final void onDismiss() {
        // The controller's state is read at dismissal time rather than at construction, so later
        // changes to it are seen by onDismissed.
        ScreenState state = this.controller.state;
        this.onDismissed.invoke(state);
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
