package unnamed;

/**
 * A story's reading statistics as counters (ReadingAnalytics keeps them on a ParseObject): each call counts one
 * event of its kind; getTextId names the story text they belong to. The members are those ReadingAnalytics
 * implements (ParseStatsTracker, listed, is another version's tracker with other names).
 */
public interface ReadingEventSink {
    void markFinishedFirstEpisode();

    void countLinesRead();

    void countOpened();

    void noop();

    String getTextId();

    void countStartReading();

    void countShown();

    void countSubscribeIntents();

    void countSubscriptions();
}
