/*
 * vig that reports the Firebase Performance trace name; this class never sets its INSTANCE field.
 */
package unnamed;

public final class TraceEventCountForeground extends vig {
    public static TraceEventCountForeground INSTANCE;

    public TraceEventCountForeground() {
        super(0);
    }

    @Override
    public final String getTraceName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
