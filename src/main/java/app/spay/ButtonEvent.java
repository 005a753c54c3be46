/*
 * Analytics events for a payment-methods button and a deny view. Each event reports its fixed
 * label string as the event name.
 */
package app.spay;

public enum ButtonEvent implements AnalyticsEvent {
    TOUCH_TO_PAYMENT_METHODS_BUTTON("TouchToPaymentMethodsButton"),
    LC_DENY_VIEW_APPEARED("LCDenyViewAppeared"),
    LC_DENY_VIEW_DISAPPEARED("LCDenyViewDisappeared");

    public final String label;

    ButtonEvent(String str) {
        this.label = str;
    }

    @Override
    public final String getEventName() {
        return label;
    }
}
