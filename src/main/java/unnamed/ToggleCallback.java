/*
 * Lifecycle callback that switches a target on in onStart and off in onStop, choosing the action
 * by kind. Kind 0 tells the row's controller that its ToggleRow is on or off, kind 1 starts a
 * ChannelHub and stops it only while its active flag is false, and any other kind enables or
 * disables a ToggleHost's handler. The target must be of the class matching its kind, otherwise
 * the cast throws ClassCastException.
 */
package unnamed;

public final class ToggleCallback extends SizeSpec {
    public final int kind;
    public final ToggleTarget target;

    public ToggleCallback(ToggleTarget toggleTarget, int i) {
        super(7);
        this.kind = i;
        this.target = toggleTarget;
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0:
                ToggleRow toggleRow = (ToggleRow) this.target;
                ((RowComponent) toggleRow.host.component).presenter.controller.notifyRow(toggleRow, true);
                return;
            case 1:
                ((ChannelHub) this.target).start();
                return;
            default:
                ((ToggleHost) this.target).handler.setEnabled(true);
                return;
        }
    }

    @Override
    public final void onStop() {
        switch (this.kind) {
            case 0:
                ToggleRow toggleRow = (ToggleRow) this.target;
                ((RowComponent) toggleRow.host.component).presenter.controller.notifyRow(toggleRow, false);
                return;
            case 1:
                ChannelHub channelHub = (ChannelHub) this.target;
                // The hub keeps running while its active flag is true; stop is called only when
                // the flag reads false.
                if (!channelHub.active.get()) {
                    channelHub.stop();
                    return;
                }
                return;
            default:
                ((ToggleHost) this.target).handler.setEnabled(false);
                return;
        }
    }
}
