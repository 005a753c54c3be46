package unnamed;

/**
 * NotificationAction's title limit: the notification builder's limitCharSequenceLength (protected in
 * NotificationCompat.Builder), which cuts a text longer than 5120 characters to its first 5120.
 */
public final class oc9 {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private oc9() {
    }

    public static CharSequence b(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }
}
