/*
 * Mirrors a PremiumStatusManager's status into live state. It listens to the manager only while
 * active, and each status change is published as the new value.
 */
package unnamed;

public final class DelegatingObserver extends LiveStateBase implements FeedEvent {
    public final PremiumStatusManager source;

    public DelegatingObserver(PremiumStatusManager premiumStatusManager) {
        super();
        premiumStatusManager.getClass();
        this.source = premiumStatusManager;
    }

    @Override
    public final void onStatusChanged(StatusChange event) {
        event.getClass();
        publish(event.getStatus());
    }

    @Override
    public final void activate() {
        PremiumStatusManager premiumStatusManager = this.source;
        premiumStatusManager.addListener(this);
        publish(premiumStatusManager.currentStatus());
    }

    @Override
    public final void deactivate() {
        // After removal, later status changes no longer reach publish until activate runs again.
        this.source.removeListener(this);
    }
}
