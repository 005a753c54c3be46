package unnamed;

/**
 * A story's reading statistics as ParseStatsTracker counts them: one event a call, each added to its own
 * field, and the text the counts belong to. ReadingAnalytics, another version's tracker, counts the same calls
 * (finish into finishedFirstEpisode, incrementRead into startReading; incrementEarlyAccesses does nothing there).
 */
public interface ReadingEventSink {
    void finish();

    void incrementLinesRead();

    void incrementOpened();

    void incrementEarlyAccesses();

    String getTextId();

    void incrementRead();

    void incrementShown();

    void incrementSubscribeIntents();

    void incrementSubscriptions();
}
