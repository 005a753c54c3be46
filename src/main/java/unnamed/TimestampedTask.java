/*
 * Subclass of TextActionsKt that adds one mutable long timestamp, zero until assigned.
 */
package unnamed;

public final class TimestampedTask extends TextActionsKt {
    public TimestampedTask() {
    }

    public long timestamp;

}
