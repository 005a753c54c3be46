/*
 * Builds analytics events on top of AnalyticsEvent3. Each constructor passes fixed base settings
 * to the superclass, sets eventType and fills the inherited params map under the renamed keys.
 * eventName turns eventType into the reported event name, so the number a constructor assigns
 * decides that name. Several optional arguments are put only when they are non-null, which leaves
 * their key out instead of storing null.
 */
package unnamed;

public final class AnalyticsEvent2 extends AnalyticsEvent3 {

    /**
     * Selects the name that eventName returns. Most constructors fix it; the last constructor lets
     * the caller choose it.
     */
    public final int eventType;
    // The base's keys under the names these events give them (as AnalyticsEvent, the other copy, puts them).
    private final String keyTitle = name, keyFlag = word, keyDescription = storyId, keyId = source, keyType = trigger, keyCount = line,
            keyPrimary = discountRate, keySecondary = paymentMethod, keyTertiary = error, keyReference = rate, keyCategory = type, keyHint = promoCode;

    /**
     * Event type 5, reported as "read story". Title and description are stored unconditionally and
     * the id goes under "last episode"; the flag is stored only when it is non-null.
     */
    public AnalyticsEvent2(final int id, final Boolean b, final String title, final String desc, final String value) {
        super(true, value, null, null, 102);
        this.eventType = 5;
        this.params.put(keyTitle, title);
        this.params.put("last episode", id);
        if (b != null) {
            params.put(keyFlag, b);
        }
        this.params.put(keyDescription, desc);
    }

    public AnalyticsEvent2(final String s, final Story book, String author, String description, String e, final int mask) {
        // Bit 64 of mask sends the book's short author to the superclass instead of e, or null
        // when there is no book.
        super(false, ((mask & 64) != 0L) ? (book != null ? book.getShortAuthor() : null) : e, null, null, 109);
        this.eventType = 20;
        // After the call above, e is reused as the type value. With bit 4 clear it becomes "video
        // serial"; with bit 4 set it is dropped. With mask 0, the superclass gets e, author and
        // description stay as passed, and type is "video serial".
        if ((mask & 4) == 0L) {
            e = "video serial";
        } else {
            e = null;
        }
        // Bits 16 and 32 replace author and description with the book's title and text id. When
        // book is null they become null, which then leaves those keys out.
        if ((mask & 16) != 0L) {
            if (book != null) {
                author = book.getTitle();
            } else {
                author = null;
            }
        }
        if ((mask & 32) != 0L) {
            if (book != null) {
                description = book.getTextId();
            } else {
                description = null;
            }
        }
        this.params.put(keyId, s);
        if (author != null) {
            this.params.put(keyTitle, author);
        }
        if (description != null) {
            this.params.put(keyDescription, description);
        }
        if (e != null) {
            this.params.put(keyType, e);
        }
    }

    /**
     * Event type 16, reported as "Share". The count is stored only when it is non-null.
     */
    public AnalyticsEvent2(final String title, final String desc, final Integer n, final String id, String value) {
        super(true, value, null, null, 102);
        this.eventType = 16;
        this.params.put(keyTitle, title);
        if (n != null) {
            this.params.put(keyCount, n);
        }
        this.params.put(keyId, id);
        this.params.put(keyDescription, desc);
    }

    /**
     * Event type 2, reported as "Purchase Error".
     */
    public AnalyticsEvent2(final String s, final String s2, final String s3) {
        super(true, null, null, null, 118);
        this.eventType = 2;
        // Called with the three strings before they are stored as the primary, secondary and
        // tertiary values.
        com.appsflyer.internal.e.r(s, s2, s3);
        this.params.put(keyPrimary, s);
        this.params.put(keySecondary, s2);
        this.params.put(keyTertiary, s3);
    }

    /**
     * Event type 6. Category is fixed to "subscription", and s4, s5 and s6 are stored only when
     * they are non-null.
     */
    public AnalyticsEvent2(final String s, final String s2, final String s3, final String s4, final String s5, final String s6) {
        super(false, null, null, null, 125);
        this.eventType = 6;
        com.appsflyer.internal.e.r(s, s2, s3);
        this.params.put(keyReference, s3);
        this.params.put(keyPrimary, s);
        this.params.put(keySecondary, s2);
        this.params.put(keyCategory, "subscription");
        if (s4 != null) {
            this.params.put(keyId, s4);
        }
        if (s5 != null) {
            this.params.put(keyTitle, s5);
        }
        if (s6 != null) {
            this.params.put(keyHint, s6);
        }
    }

    /**
     * Maps each id from 0 to 28 to its own name. Any other value, including negatives, falls to
     * the default "watched video fragment".
     */
    @Override
    public final String eventName() {
        final int b = eventType;
        switch (b){
            case 2:{
                return "Purchase Error";
            }
            case 3: {
                return "Rate";
            }
            case 4: {
                return "rate.from.second.episode";
            }
            case 5: {
                return "read story";
            }
            case 6: {
                return "SberPayment \u0441reated";
            }
            case 7: {
                return "send comment";
            }
            case 8: {
                return "setting add ava";
            }
            case 9: {
                return "setting click ava";
            }
            case 10: {
                return "setting click bt back";
            }
            case 11: {
                return "setting click date";
            }
            case 12: {
                return "setting click description";
            }
            case 13: {
                return "setting click email";
            }
            case 14: {
                return "setting click name";
            }
            case 15: {
                return "setting open";
            }
            case 16: {
                return "Share";
            }
            case 17: {
                return "show comments";
            }
            case 18: {
                return "player action";
            }
            case 19: {
                return "Subscription plan choice";
            }
            case 20: {
                return "Subscription Shown";
            }
            case 21: {
                return "switch theme";
            }
            case 22: {
                return "Traffic";
            }
            case 23: {
                return "Upgrade tariff paywall shown";
            }
            case 24: {
                return "Video Closed";
            }
            case 25: {
                return "Video Failed To Load";
            }
            case 26: {
                return "Video flip to horizontal";
            }
            case 27: {
                return "Video flip to vertical";
            }
            case 28: {
                return "Video Shown";
            }
            case 0: {
                return "profile click bt start story";
            }
            case 1: {
                return "profile click bt terms";
            }
            default: {
                return "watched video fragment";
            }
        }
    }

    /**
     * Event type 24, reported as "Video Closed"; no parameters are added here.
     */
    public AnalyticsEvent2() {
        super(
                false, null, null, null, 127
        );
        eventType = 24;
    }

    /**
     * Passes every base setting through and accepts any id, so eventName decides the name and
     * unknown ids reach the default.
     */
    public AnalyticsEvent2(boolean autoOpen, String trackingSource, Boolean isPlease, Boolean secondFlag, int mask, int id) {
        super(autoOpen, trackingSource, isPlease, secondFlag, mask);
        this.eventType = id;
    }
}
