/*
 * Draws the download toasts as a Compose column aligned to the bottom and centred horizontally.
 * The outer composable collects the toast list from the coordinator's state flow. It passes that
 * list, the coordinator and the context of the tracker's root view to ToastList, which emits one
 * clickable text card per toast. A card's tap retries a Failed or NoSpace download; any other tap
 * goes to the coordinator's onToastClicked.
 */
package unnamed;

import android.content.Context;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import fenbenor.me.R;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The download toasts over the main screen, newest at the bottom: each shows the story's title and
 * how its download stands. A tap on a failed download retries it; a tap on any other is handed to
 * the coordinator (a finished one opens the story). The Int argument is ignored.
 */
public final class DownloadToastsContent implements Function2<Composer, Integer, Unit> {
    private final BottomSheetInsetTracker toasts;

    public DownloadToastsContent(BottomSheetInsetTracker toasts, int variant) {
        this.toasts = toasts;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // In the compiled Compose check, bits 0–1 equal to 2 mean the caller's inputs did not
        // change, so the whole group is skipped while the composer allows it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        DownloadToastManager coordinator = toasts.getVisibilityController();
        // Reading the collected state's value ties this composable to the flow, so each new toast
        // list recomposes it.
        List<? extends DownloadToastData> shown =
                SnapshotStateKt.collectAsState(coordinator.getToasts(), null, composer, 0, 1).getValue();
        ColumnKt.Column(Modifier.Companion, Arrangement.INSTANCE.getBottom(), Alignment.Companion.getCenterHorizontally(),
                new ToastList(coordinator, shown, toasts.getBinding().getRoot().getContext()), composer, 0, 0);
        return Unit.INSTANCE;
    }

    /** One card a toast, in a group keyed by the toast's story so that cards keep their state. */
    static final class ToastList implements Function3<ColumnScope, Composer, Integer, Unit> {
        private final DownloadToastManager coordinator;
        private final List<? extends DownloadToastData> shown;
        private final Context context;

        ToastList(DownloadToastManager coordinator, List<? extends DownloadToastData> shown, Context context) {
            this.coordinator = coordinator;
            this.shown = shown;
            this.context = context;
        }

        @Override
        public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
            for (DownloadToastData toast : shown) {
                // Each group must be closed by the endMovableGroup call at the end of the same
                // iteration.
                composer.startMovableGroup(-1093761466, toast.getStoryId());
                // Failed and NoSpace both count as failed, matching statusText, where both show
                // download_error. The choice is fixed when the card is composed, so a tap acts on
                // the status from that composition.
                boolean failed = toast.getStatus() == DownloadStatus.Failed || toast.getStatus() == DownloadStatus.NoSpace;
                Modifier card = DownloadToastStyle.card(() -> {
                    if (failed) {
                        coordinator.retry(toast);
                    } else {
                        coordinator.onToastClicked(toast);
                    }
                    return Unit.INSTANCE;
                });
                // The card text is the title, a line break, then the localized status string.
                Texts.text(toast.getTitle() + "\n" + context.getString(statusText(toast.getStatus())), card,
                        DownloadToastStyle.getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0);
                composer.endMovableGroup();
            }
            return Unit.INSTANCE;
        }

        /**
         * Maps a status to its string resource: Succeeded gives download_finished, Failed and
         * NoSpace give download_error, Removed gives download_delete, and every other status falls
         * to download_inprogress.
         */
        static int statusText(DownloadStatus status) {
            switch (status) {
                case Succeeded:
                    return R.string.download_finished;
                case Failed:
                case NoSpace:
                    return R.string.download_error;
                case Removed:
                    return R.string.download_delete;
                default:
                    return R.string.download_inprogress;
            }
        }
    }
}
