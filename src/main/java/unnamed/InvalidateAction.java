package unnamed;

import com.parse.ParseUser;

import kotlin.jvm.functions.Function1;

/**
 * One one-argument function whose body depends on kind. Kind 13 is the session's user key: the
 * Parse user's object id, or "" for no user (AccountSessionHolder's SessionStateStore).
 */
public final class InvalidateAction implements Function1 {
    public final int kind;

    public InvalidateAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 13: {
                String objectId = obj == null ? null : ((ParseUser) obj).getObjectId();
                return objectId == null ? "" : objectId;
            }
            case 26:
                // The recent searches' Json format (PersistentRecentSearchStore): keys it does not know are skipped.
                ((kotlinx.serialization.json.JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("InvalidateAction has no body for kind " + this.kind);
        }
    }
}
