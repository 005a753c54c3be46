/*
 * Adapts one callback to many call sites: the kind fixed at construction picks how invoke converts
 * the incoming value before passing it on, and most kinds return Unit. Each branch casts the value
 * to the type its kind expects, so a kind paired with the wrong value type fails with
 * ClassCastException. The getClass() calls on inputs act as null checks that throw
 * NullPointerException before the callback runs.
 */
package unnamed;

import com.parse.ParseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class CallbackAdapter implements Function1 {
    public final int kind;
    public final Function1 callback;

    public CallbackAdapter(Function1 callback, int kind) {
        this.kind = kind;

        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
		switch (this.kind) {
        case 0: {
            ColorValue2 colorResource = (ColorValue2) value;
            // Only the low 32 bits of the packed value are passed on, as an int; the high half is
            // dropped.
            callback.invoke((int) (colorResource.packed & 0xFFFFFFFFL));
            return Unit.INSTANCE;
        }
        case 1: {
            Function1 callback = this.callback;
            PlacedCoordinates layoutNode = (PlacedCoordinates) value;
            layoutNode.getClass();
            PlacedCoordinates parent = layoutNode.parent();
            // A node with no parent yields packed 0, which decodes to 0.0f; otherwise the low 32
            // bits of the position relative to the parent are reinterpreted as a float.
            long packed = parent != null ? parent.positionOf(layoutNode, 0L) : 0L;
            float width = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
            callback.invoke(MeasureValue.of(width));
            return Unit.INSTANCE;
        }
        case 2: {
            final Function1 newOrientation = this.callback;
            InputNode modifierNode = (InputNode) value;
            Boolean result = null;
            if (modifierNode instanceof GestureNode) {
                result = (Boolean) newOrientation.invoke(((GestureNode) modifierNode).state);
                result.getClass();
            } else {
                LogHolder.Log2.fail("Node is not a GestureNode instance");
            }
            // A node that is not a gesture node is logged and gives null rather than false; a
            // gesture node returns the callback's Boolean, which must be non-null.
            return result;
        }
        case 3:
            throw ByteDecoder.unexpected(value);

        case 4: {
            Function1 callback = this.callback;
            ReadySessionState newOrientation = (ReadySessionState) value;
            newOrientation.getClass();
            OnboardingOwner account = new OnboardingOwner(newOrientation.getUserId(), newOrientation.getGeneration());
            // The callback is not called here; it goes, with the session state and a new owner
            // built from the user id and generation, to a task launched in the application scope.
            Coroutines.launch(AccountSessionHolder.appScope, null, null, new SuspendTask3(newOrientation, account, callback, null, 27), 3);
            return Unit.INSTANCE;
        }
        case 5: {
            Function1 callback = this.callback;
            ParseUser user = ((ParseUser) value);
            user.getClass();
            JSONObject jSONObject = user.getJSONObject("progress");
            callback.invoke(jSONObject);
            return Unit.INSTANCE;
        }
        case 6: {
            Function1 callback = this.callback;
            ReadySessionState readySessionState = (ReadySessionState) value;
            readySessionState.getClass();
            ParseUser parseUser = (ParseUser) readySessionState.getUser();
            callback.invoke(parseUser);
            return Unit.INSTANCE;
        }
        case 7: {
            Function1 callback = this.callback;
            ParseUser user = (ParseUser) value;
            user.getClass();
            String objectId = user.getObjectId();
            objectId.getClass();
            callback.invoke(objectId);
            return Unit.INSTANCE;
        }
        case 8: {
            Function1 callback = this.callback;
            String message = (String) value;
            message.getClass();
            callback.invoke(message);
            return Unit.INSTANCE;
        }
        case 9: {
            Function1 callback = this.callback;
            Integer age = (Integer) value;
            age.intValue();
            callback.invoke(age);
            return Unit.INSTANCE;
        }
        case 10: {
            Function1 callback = this.callback;
            Integer genderIndex = (Integer) value;
            genderIndex.intValue();
            // Index 0 maps to "ru" and every other value, such as 1 or 2, maps to "en"; a null
            // Integer already throws at intValue above.
            String genderString = (genderIndex == 0) ? "ru" : "en";
            callback.invoke(genderString);
            return Unit.INSTANCE;
        }
		case 11: {
			// The callback builds the snapshot, and its id is then added to the shared open set
			// under SnapshotLocks.lock, so concurrent read-and-replace updates of openSnapshots do
			// not overwrite each other.
			SnapshotHandle snapshot = (SnapshotHandle) this.callback.invoke((SnapshotSource) value);
			Object object = SnapshotLocks.lock;
			synchronized (object) {
				SnapshotLocks.openSnapshots = SnapshotLocks.openSnapshots.plus(snapshot.getId());
				Unit unit = Unit.INSTANCE;
			}
			return snapshot;
		}
        case 12: {
            Function1 callback = this.callback;
            Long productId = (Long) value;
            productId.getClass();
            // Unlike most kinds, this one returns the callback's own result instead of Unit.
            return callback.invoke(productId);
        }
        default: {
            final Function1 callback = this.callback;
            AppState currentApp = (AppState) value;
            // Only a ready state reaches the callback, and only if one was supplied; loading,
            // empty and failed states are ignored, and any other subtype goes to throwNoWhenBranch
            // and returns null.
            if (currentApp instanceof AppStateLoading) {
            } else if (currentApp instanceof AppStateReady) {
                if (callback != null) {
                    callback.invoke(currentApp);
                }
            } else if (currentApp instanceof AppStateEmpty || currentApp instanceof AppStateFailed) {
            } else {
                ServiceDispatcher.throwNoWhenBranch();
                return null;
            }
            return Unit.INSTANCE;
        }
        }
    }
}
