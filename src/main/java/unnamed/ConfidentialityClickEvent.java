/*
 * Analytics event for a checkbox click that records the checked flag under "check" and takes its
 * name from the type code.
 */
package unnamed;

public final class ConfidentialityClickEvent extends AnalyticsEvent3 {
    public final int type;

    public ConfidentialityClickEvent(boolean z, int i) {
        super(true, null, null, null, 116);
        this.type = i;
        this.params.put("check", z);
    }

    @Override
    public final String eventName() {
        // Type 0 gives the confidentiality name; every other value, negative ones included, gives
        // the terms name.
        switch (this.type) {
            case 0:
                return "confidentiality click cb confidentiality";
            default:
                return "confidentiality click cb terms";
        }
    }
}
