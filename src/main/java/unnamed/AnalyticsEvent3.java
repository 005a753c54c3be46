/*
 * Base for analytics events. Each subclass gives its event name through eventName. The constructor
 * fills an insertion-ordered params map with the optional author and the two voice-acting flags.
 * The isFree, isGuest and isSilent flags are kept as plain fields beside that map. The many string
 * fields hold fixed parameter key texts that code can use when putting further entries into
 * params.
 */
package unnamed;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public abstract class AnalyticsEvent3 {
    @NotNull
    public static final AnalyticsEventCompanion Companion = new AnalyticsEventCompanion();
    /**
     * A raw LinkedHashMap, so entries keep the order they were put in. The constructor adds only
     * the keys whose arguments are non-null, so a new map may be empty.
     */
    public final LinkedHashMap params;
    public final boolean isFree;
    public final boolean isGuest;
    public final boolean isSilent;

    /**
     * These are instance fields, not static, so each event carries its own copy of every key text.
     * They are assigned before the constructor body runs, which is why the constructor can already
     * read this.author.
     */
    public final String rewindTo = "rewind to";
    public final String currentTime = "current time";
    public final String state = "state";
    public final String storyId = "story id";
    public final String action = "action";
    public final String contentType = "content type";
    public final String storyTextId = "storyTextId";
    public final String storyName = "story name";
    public final String episode = "episode";
    public final String line = "line";
    public final String campaign = "campaign";
    public final String channel = "channel";
    public final String feature = "feature";
    public final String tags = "tags";
    public final String place = "place";
    public final String rating = "rating";
    public final String currency = "currency";
    public final String product = "product";
    public final String value = "value";
    public final String referringLink = "referring_link";
    public final String creationSource = "creation_source";
    public final String itemId = "id";
    public final String referringBranchIdentity = "referring_branch_identity";
    public final String errorResponse = "error response";
    public final String button = "button";
    public final String source = "source";
    public final String story = "story";
    public final String query = "query";
    public final String commentsCount = "comments count";
    public final String author = "author";
    public final String avatar = "ava";
    /** The key the avatar-click event (AccountScreenAction 3) puts its value under: the avatar's. */
    public final String paramKey = avatar;
    public final String error = "error";
    public final String type = "type";
    public final String commonBuild = "commonBuild";
    public final String newUser = "new user";
    public final String appGallery = "appGallery";
    public final String listenPlayer = "listen player";
    public final String authLocation = "authLocation";
    public final String authType = "authType";
    public final String paymentId = "payment id";
    public final String subscriptionId = "subscription id";
    public final String paywallType = "paywall type" ;
    public final String name = "name";
    public final String trigger = "trigger";
    public final String rate = "rate";
    public final String discountRate = "discount rate";
    public final String paymentMethod = "payment method";
    public final String promoCode = "promo code";
    /**
     * Despite the field name, the key text is "episode completed".
     */
    public final String word = "episode completed";
    public final String group = "group" ;
    public final String test = "test" ;

    public AnalyticsEvent3(boolean isFree,
                           boolean isGuest,
                           boolean isSilent,
                           String author,
                           Boolean isAutoVoiceActing,
                           Boolean isProVoiceActing) {
        this.isFree = isFree;
        this.isGuest = isGuest;
        this.isSilent = isSilent;
        params = new LinkedHashMap();
        if (author != null) {
            // The parameter author shadows the field, so the qualified name is needed to reach the
            // key text "author". The value stored is the parameter.
            params.put(AnalyticsEvent3.this.author, author);
        }
        if(isAutoVoiceActing!=null){
            // This is stored under the literal key "isAutoVoiceActing", which has no matching key
            // field. The null check above keeps the unboxing in Boolean.valueOf from throwing.
            params.put("isAutoVoiceActing",Boolean.valueOf(isAutoVoiceActing));
        }
        if(isProVoiceActing!=null){
            params.put("isProVoiceActing", Boolean.valueOf(isProVoiceActing));
        }
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AnalyticsEvent3(boolean isFree,
                           String author, Boolean isAutoVoiceActing,
                           Boolean isProVoiceActing,
                           int mask) {
        // Bits 2 and 4 never pass an argument through: isGuest and isSilent are true unless their
        // bit is set, and false when it is. Example: mask 18 (2 + 16) gives the given isFree,
        // isGuest false, isSilent true and no author entry.
        this((mask & 1) != 0 ? false : isFree,
                (mask & 2) == 0,
                (mask & 4) == 0,
                (mask & 16) != 0 ? null : author,
                (mask & 32) != 0 ? null : isAutoVoiceActing,
                (mask & 64) != 0 ? null : isProVoiceActing);
    }

    /**
     * Each concrete event supplies its name here, while params carries only the data.
     */
    public abstract String eventName();
}
