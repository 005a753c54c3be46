/*
 * Analytics event whose name comes from kind and whose params map, inherited from the base class,
 * each constructor fills. Some keys are string literals; others are inherited fields used as keys.
 * eventName maps kinds 0 to 27 to fixed names, and any other kind, including the 28 set for button
 * events, to "profile click bt social".
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class TrackingEvent extends AnalyticsEvent3 {
    public final int kind;

    /**
     * Builds the kind 22 "open cover" event. storyTextId and place must be non-null.
     */
    public TrackingEvent(String storyId, String storyTextId, String contentType, int openedCount, String place,
            String section, int index, String query, String origin) {
        super(true, origin, null, null, 102);
        kind = 22;
        // Only storyTextId and place are null-checked here; null throws NullPointerException.
        storyTextId.getClass();
        place.getClass();
        params.put(this.storyId, storyId);
        params.put(this.storyTextId, storyTextId);
        // openedCount and index are stored as boxed Integers.
        params.put("opened stories count", openedCount);
        params.put(this.place, place);
        // A null section is stored as "".
        params.put("section", section == null ? "" : section);
        params.put("index", index);
        // contentType and query are added only when non-null, so their keys are absent rather than
        // mapped to null.
        if (contentType != null) {
            params.put(this.contentType, contentType);
        }
        if (query != null) {
            params.put(this.query, query);
        }
    }

    @Override
    public final String eventName() {
        // Kind 22, for example, returns "open cover"; any value above 27 or below 0 falls to the
        // default.
        switch (kind) {
            case 0:
                return "Activity Launch";
            case 1:
                return "ad failed no ads";
            case 2:
                return "Authorization click";
            case 3:
                return "Authorization error";
            case 4:
                return "Authorization success";
            case 5:
                return "Branch Install";
            case 6:
                return "Branch Open";
            case 7:
                return "click banner";
            case 8:
                return "confidentiality click bt all";
            case 9:
                return "confidentiality click bt next";
            case 10:
                return "confidentiality open";
            case 11:
                return "download_audio_click";
            case 12:
                return "download_screencast_click";
            case 13:
                return "Interstitial Shown";
            case 14:
                return "Invite Accepted Shown";
            case 15:
                return "Invite Dialog Shown";
            case 16:
                return "Invite Started";
            case 17:
                return "listening background";
            case 18:
                return "Media";
            case 19:
                return "offline.paywall.return.button";
            case 20:
                return "offline.paywall.shown";
            case 21:
                return "offline.paywall.subscribe.button";
            case 22:
                return "open cover";
            case 23:
                return "profile click bt confidentiality";
            case 24:
                return "profile click bt feedback";
            case 25:
                return "profile click bt language";
            case 26:
                return "profile click bt rate app";
            case 27:
                return "profile click bt setting";
            default:
                return "profile click bt social";
        }
    }

    public TrackingEvent() {
        // Kind 0, "Activity Launch", carries no params.
        super(false, null, null, null, 127);
        kind = 0;
    }

    public TrackingEvent(ButtonType button) {
        super(true, null, null, null, 116);
        kind = 28;
        Map params = this.params;
        // The button constant's name is lowercased with Locale.ROOT, so the value does not depend
        // on the device locale.
        String name = button.name().toLowerCase(Locale.ROOT);
        name.getClass();
        params.put("bt", name);
    }

    public TrackingEvent(String provider) {
        super(false, null, null, null, 125);
        kind = 2;
        // Kind 2 always records "banner" as source, next to the provider.
        params.put(source, "banner");
        params.put(authType, provider);
    }

    public TrackingEvent(String provider, String error) {
        super(false, null, null, null, 125);
        // Kind 3 records the provider and error as given, with no null checks.
        kind = 3;
        params.put(authType, provider);
        params.put(this.error, error);
    }

    /**
     * Lets callers set kind directly; no params are added here.
     */
    public TrackingEvent(boolean enabled, String origin, Boolean primaryFlag, Boolean secondaryFlag, int defaults,
            int kind) {
        super(enabled, origin, primaryFlag, secondaryFlag, defaults);
        this.kind = kind;
    }
}
