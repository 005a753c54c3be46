/*
 * Forwards each result to the ActivityLauncher kept in a shared LauncherHolder, or reports an
 * illegal state if no launcher is set there yet; unregistering is refused.
 */
package unnamed;

public final class ActivityLauncherCallback extends ResultLauncher {
    public final LauncherHolder launcher;

    public ActivityLauncherCallback(LauncherHolder launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onResult(Object obj) {
        // The holder's field is read on every call, so a launcher assigned after this callback was
        // built is still used.
        ActivityLauncher activityLauncher = this.launcher.launcher;
        if (activityLauncher != null) {
            activityLauncher.launch(obj);
        } else {
            LogHolder.shared.illegalState("Launcher has not been initialized");
        }
    }

    @Override
    public final void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
