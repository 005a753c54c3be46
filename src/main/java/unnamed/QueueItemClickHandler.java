/*
 * Handles a click on a line of a queue item's content list, taking the line index as its argument.
 * It acts only when this queue item is the selected one and the index lies within items. It then
 * seeks playback to that line, using a value derived from the story episode's timings, and scrolls
 * the list to the line. A click on the last line also updates the view model's selection with the
 * item's position.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Lazy;

import android.support.v4.media.session.PlaybackStateCompat;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class QueueItemClickHandler implements Function1 {
    public final boolean usePlaybackState;
    public final List items;
    public final ScrollController scrollHandler;
    public final QueueItem queueItem;
    public final MutableState selectedState;
    public final PlaybackStateCompat playbackState;
    public final StoryEpisode queueData;
    public final Lazy viewModelHolder;

    public QueueItemClickHandler(MutableState selectedState, QueueItem queueItem, List items, boolean usePlaybackState, PlaybackStateCompat playbackState, StoryEpisode queueData, ScrollController scrollHandler, Lazy viewModelHolder) {
        this.selectedState = selectedState;
        this.queueItem = queueItem;
        this.items = items;
        this.usePlaybackState = usePlaybackState;
        this.playbackState = playbackState;
        this.queueData = queueData;
        this.scrollHandler = scrollHandler;
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        QueueItem queueItem = this.queueItem;
        ContentEvent event = queueItem.event;
        int index = (Integer) obj;
        // Out-of-range indexes, and clicks on a queue item that is not selected, return without
        // any effect.
        if (this.selectedState.getValue() == queueItem && index >= 0 && index < this.items.size()) {
            int lastIndex = this.items.size() - 1;
            if (lastIndex >= 0 && index == lastIndex) {
                ((ReadersViewModel) this.viewModelHolder.getValue()).getSelection().update(((ReadersViewModel) this.viewModelHolder.getValue()).positionOf(queueItem));
            }
            if (this.usePlaybackState) {
                Long l = null;
                PlaybackStateCompat playbackStateCompat = this.playbackState;
                // Playback state 2 is PlaybackStateCompat.STATE_PAUSED. A timing is looked up only
                // while paused; otherwise both seek values are null.
                if (playbackStateCompat != null && playbackStateCompat.getState() == 2) {
                    ComboLine comboLine = (ComboLine) CollectionsKt.S(index, this.queueData.getTimings());
                    if (comboLine != null) {
                        l = (Long) ((LineTimingFunction) this.queueData.timingOffsets.getValue()).invoke(comboLine);
                    }
                }
                // The same value is passed for both position arguments.
                StoryProgressUtils.seekToLine(event.getSource(), queueItem.contentId, index, l, l);
                this.scrollHandler.scrollToItem(index);
            } else {
                Long l2;
                if (this.queueData.hasVoiceFile() || this.queueData.hasAutoVoiceFile()) {
                    // subList requires timings to hold at least index + 1 entries. The reversed
                    // view is walked through its delegate list iterator, from the clicked line
                    // back to the first.
                    ReversedListView previousLines = CollectionUtils.reversedView(this.queueData.getTimings().subList(0, index + 1));
                    Function1 offsets = (LineTimingFunction) this.queueData.timingOffsets.getValue();
                    Iterator iterator = previousLines.iterator();
                    ListIterator lines = ((ReversedIterator) iterator).delegate;
                    Object found = null;
                    // Nearest line at or before the clicked one that has a known timing.
                    while (lines.hasPrevious()) {
                        Object offset = offsets.invoke(lines.previous());
                        if (offset != null) {
                            found = offset;
                            break;
                        }
                    }
                    l2 = (Long) found;
                } else {
                    // Without voice files the clicked line's own time is used, which requires
                    // items to hold ComboLine values.
                    l2 = ((ComboLine) this.items.get(index)).time;
                }
                StoryProgressUtils.seekToLineWithDefaults(event.getSource(), queueItem.contentId, index, l2, l2, null, 32);
                this.scrollHandler.scrollToItem(index);
            }
        }
        return Unit.INSTANCE;
    }
}
