package unnamed;

/**
 * A story's reading statistics as ParseStatsTracker counts them: one event a call, each added to its own
 * field, and the text the counts belong to. ReadingAnalytics, another version's tracker, names the same events
 * otherwise (count*, markFinishedFirstEpisode) and stays out of the build.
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
