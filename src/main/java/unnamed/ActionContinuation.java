package unnamed;

import android.view.MenuItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import fenbenor.me.entities.Cover;

/**
 * The dots menu's background tasks, launched in the activity's scope: binding the download item to
 * the story's stored download state (ActionContinuationKt.bindStoryDownloadState), or running a
 * cover's action (ActionContinuationKt.launchAction) with its completion callback.
 */
public final class ActionContinuation implements Function2<Object, Continuation<Object>, Object> {
    private final DotsMenuHelper helper;
    private final MenuItem item;
    private final String coverId;
    private final Cover cover;
    private final boolean flag;
    private final Function2 onComplete;

    /** Binds [item] to the download state of [coverId]. */
    public ActionContinuation(DotsMenuHelper helper, MenuItem item, String coverId, boolean onLightBackground, Continuation completion) {
        this.helper = helper;
        this.item = item;
        this.coverId = coverId;
        this.cover = null;
        this.flag = onLightBackground;
        this.onComplete = null;
    }

    /** Runs the action of [cover]; [onComplete] gets the result when it does not open the cover. */
    public ActionContinuation(DotsMenuHelper helper, Cover cover, boolean isFirst, Function2 onComplete, Continuation completion) {
        this.helper = helper;
        this.item = null;
        this.coverId = null;
        this.cover = cover;
        this.flag = isFirst;
        this.onComplete = onComplete;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Continuation<Object> continuation) {
        if (item != null) {
            return ActionContinuationKt.bindStoryDownloadState(helper, item, coverId, flag, continuation);
        }
        return ActionContinuationKt.launchAction(helper, cover, flag, onComplete, continuation);
    }
}
