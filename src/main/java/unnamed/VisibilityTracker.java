/*
 * Reports which RecyclerView items are on screen for a requested id. scheduleCheck needs an id,
 * scrolling and attachment before it records the id as scheduled, attaches the scroll listener
 * once and runs collectVisibleItems. collectVisibleItems sends the listener the positions of
 * shown, non-empty children that pass the id and container filters, and checkRunnable is then
 * posted after 200 ms while an id is still scheduled. detachListeners removes the pending post and
 * the listener. close reports an empty set for a pending id, then resets the tracker.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

public final class VisibilityTracker implements AutoCloseable {
    @NotNull
    public static final VisibilityCompanion Companion = new VisibilityCompanion();

    public final ViewportTracker tracker;

    public final SearchActionFunction callback;

    public final SearchCoverCallback listener;

    /**
     * Id to report for; while it is null, scheduleCheck does nothing.
     */
    public Long requestedId;

    public final TrackerScrollAction scrollListener;

    public final SwitchedRunnable checkRunnable;
    /**
     * scheduleCheck needs both scrolling and attached to be true. close clears both and sets
     * closed, which makes a second close a no-op.
     */
    public boolean scrolling;
    public boolean attached;
    public boolean closed;

    /**
     * Non-null while a check is scheduled. That blocks a second scheduleCheck and is what
     * collectVisibleItems and notifyClosed report against.
     */
    public Long scheduledId;
    public Long lastRequestedId;

    public VisibilityTracker(RecyclerView recyclerView, ViewportCallback viewportCallback, ReferenceInvoker referenceInvoker, SearchActionFunction callback, SearchCoverCallback listener) {
        super();
        tracker = new ViewportTracker(recyclerView, viewportCallback, referenceInvoker);
        this.callback = callback;
        this.listener = listener;
        scrollListener = new TrackerScrollAction(this);
        checkRunnable = new SwitchedRunnable(this, 19);
    }

    @Override
    public final void close() {
        ViewportTracker viewportTracker = this.tracker;

        // A repeated close returns here, so the empty report and the reset happen only once.
        if (this.closed) {
            return;
        }

        this.closed = true;
        this.scrolling = false;
        // The finally block resets the tracker and clears the flags even if the listener throws
        // inside notifyClosed.
        try {
            this.notifyClosed();
        } finally {
            viewportTracker.reset();
            this.requestedId = null;
            this.attached = false;
        }
    }

    public final void detachListeners() {
        ViewportTracker viewportTracker = this.tracker;

        RecyclerView recyclerView = viewportTracker.recyclerView;
        // Drops any pending delayed check first, so no further collect runs after detaching.
        recyclerView.removeCallbacks(this.checkRunnable);

        Object listener2 = viewportTracker.attachedListener;
        // The scroll listener is removed only when one is recorded. Clearing the record afterward
        // lets scheduleCheck attach again later.
        if (listener2 != null) {
            recyclerView.removeOnScrollListener(viewportTracker.scrollListener);

            viewportTracker.attachedListener = null;
        }
        this.scheduledId = null;
    }

    public final void collectVisibleItems() {
        Object obj;
        Long id = this.scheduledId;
        // Without a scheduled id there is nothing to report, and the listener is not called.
        if (id == null) {
            return;
        }

        long idValue = id.longValue();
        ViewportTracker viewportTracker = this.tracker;

        RecyclerView recyclerView = viewportTracker.recyclerView;
        android.graphics.Rect containerRect = (android.graphics.Rect) viewportTracker.referenceInvoker.invoke();

        // A null container rect still reports to the listener, but with an empty set.
        if (containerRect == null) {
            obj = kotlin.collections.SetsKt.emptySet();
        } else {
            java.util.List itemList = kotlin.collections.CollectionsKt.createListBuilder();
            int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = recyclerView.getChildAt(i);

                // Skips children that are not shown or that have zero width or height.
                if (!(!child.isShown()) && child.getWidth() > 0) {
                    if (child.getHeight() > 0) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                        ViewportCallback callback = viewportTracker.viewportCallback;

                        holder.getClass();
                        Object callbackValue = callback.invoke(holder);
                        SearchVisibilityDescriptor descriptorValue = (SearchVisibilityDescriptor) callbackValue;
                        // Children whose holder the callback maps to null are left out.
                        if (descriptorValue != null) {
                            int[] location = new int[2];

                            child.getLocationOnScreen(location);

                            int x = location[0];
                            int y = location[1];
                            // For example, a screen location of (10, 40) and a 100x50 child give
                            // Rect(10, 40, 110, 90).
                            android.graphics.Rect screenRect = new android.graphics.Rect(x, y, x + child.getWidth(), location[1] + child.getHeight());
                            VisibleItem itemObj = new VisibleItem(descriptorValue, screenRect);
                            itemList.add(itemObj);
                        }
                    }
                }
            }
            java.util.List collectedList = kotlin.collections.CollectionsKt.build(itemList);
            collectedList.getClass();

            kotlin.sequences.Sequence filterInput = kotlin.collections.CollectionsKt.asSequence(collectedList);
            TimeFilter filterValue = new TimeFilter(idValue, 6);
            // Items must pass both the TimeFilter built from the id and the SearchDataSource
            // filter built from the container rect; the tests themselves live in those classes.
            kotlin.sequences.Sequence filterResult = kotlin.sequences.SequencesKt.filter(filterInput, filterValue);

            SearchDataSource dataValue = new SearchDataSource(containerRect, 6);
            kotlin.sequences.Sequence dataResult = kotlin.sequences.SequencesKt.filter(filterResult, dataValue);
            // The LinkedHashSet drops duplicate positions and keeps them in the order the children
            // were first seen.
            obj = new LinkedHashSet<>();
            java.util.Iterator iterator = dataResult.iterator();

            while (true) {
                boolean hasNextResult = iterator.hasNext();
                if (!hasNextResult) {
                    break;
                }

                VisibleItem item = (VisibleItem) iterator.next();
                SearchVisibilityDescriptor descriptor = item.descriptor;
                Object positionValue = descriptor.getPosition();
                ((LinkedHashSet)obj).add(positionValue);
            }
        }

        this.listener.invoke(id, obj);
    }

    public final void scheduleCheck() {
        ViewportTracker viewportTracker = this.tracker;
        RecyclerView recyclerView = viewportTracker.recyclerView;
        Long req = this.requestedId;

        // Without an id, active scrolling and attachment, no check is made.
        if (req == null || !this.scrolling || !this.attached) {
            return;
        }

        // A check that is already scheduled wins, and a newer requestedId waits until scheduledId
        // is cleared.
        if (this.scheduledId != null) {
            return;
        }

        this.scheduledId = req;
        Object listener = viewportTracker.attachedListener;
        TrackerScrollAction scrollListener = this.scrollListener;
        // If a different listener is already recorded, this logs and undoes the schedule instead
        // of replacing that listener.
        if (listener != scrollListener) {
            if (listener != null) {
                LogHolder.Log2.error("scroll listener is already attached");
                this.scheduledId = null;
                return;
            }

            viewportTracker.attachedListener = scrollListener;
            recyclerView.addOnScrollListener(viewportTracker.scrollListener);
        }

        // On any failure, listeners and the pending check are removed before rethrowing, which
        // leaves scheduledId null.
        try {
            collectVisibleItems();

            // The check is reposted after 200 ms only if scheduledId is still set once collecting
            // is done.
            if (this.scheduledId != null) {
                recyclerView.postDelayed(this.checkRunnable, 200L);
            }
        } catch (Throwable throwable) {
            this.detachListeners();

            throw throwable;
        }
    }

    public final void notifyClosed() {
        Long id = this.scheduledId;

        if (id == null) {
            return;
        }

        try {
            // Sends an empty set for the pending id, and the finally block detaches even if the
            // listener throws.
            this.listener.invoke(id, kotlin.collections.SetsKt.emptySet());
        } finally {
            this.detachListeners();
        }
    }
}
