/*
 * Runnable with two behaviours chosen by kind. Kind 0 fails a call with DEADLINE_EXCEEDED; the
 * status carries a message built from value as a signed nanosecond duration, the name-resolution
 * delay and collected details. Any other kind sends message 106 with value to a media player
 * holder's handler, if it has one.
 */
package unnamed;

import java.util.Locale;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long value;

    public RunnableTask(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // The details object goes to the listener before it is appended at the end, so
                    // the message takes its string form after addDetails has run.
                    ErrorDetails details = new ErrorDetails(2);
                    CallContext call = (CallContext) target;
                    call.listener.addDetails(details);
                    // Sign and magnitude are split: value -1500000000 gives seconds 1 and nanos
                    // 500000000, printed as "deadline exceeded after -1.500000000s. ".
                    long seconds = Math.abs(value) / 1000000000L;
                    long nanos = Math.abs(value) % 1000000000L;
                    StringBuilder builder = new StringBuilder("deadline exceeded after ");
                    if (value < 0L) {
                        builder.append('-');
                    }
                    StringBuilder withSeconds = builder.append(seconds);
                    // Locale.US keeps a period as the decimal separator whatever the device locale
                    // is.
                    Locale locale = Locale.US;
                    StringBuilder withNanos = withSeconds.append(String.format(locale, ".%09d", Long.valueOf(nanos)))
                            .append("s. ");
                    // A missing resolution delay prints as 0.000000000 seconds.
                    Long resolutionDelay = (Long) call.attributes.get(NameResolutionKey.KEY);
                    StringBuilder message = withNanos.append(String.format(locale,
                            "Name resolution delay %.9f seconds. ",
                            Double.valueOf(resolutionDelay == null ? 0.0
                                    : resolutionDelay.longValue() / CallContext.NANOS_PER_SECOND))).append(details);
                    call.listener.fail(CallStatus.DEADLINE_EXCEEDED.withDescription(message.toString()));
                    return;
                }
            default:
                {
                    MediaPlayerHolder holder = (MediaPlayerHolder) target;
                    // Without a handler, nothing is sent.
                    if (MediaPlayerHolder.getHandler(holder) != null) {
                        MediaPlayerHolder.getHandler(holder).obtainMessage(106, Long.valueOf(value)).sendToTarget();
                    }
                    return;
                }
        }
    }
}
