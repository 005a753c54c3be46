/*
 * Records reading events as counters on a Parse object, each event adding one to a named field.
 * Nothing here saves the object.
 */
package unnamed;

import com.parse.ParseObject;

public final class ReadingAnalytics implements ReadingEventSink {

    public final ParseObject parseObject;

    public ReadingAnalytics(ParseObject parseObject) {
        // Rejects a null Parse object with NullPointerException.
        parseObject.getClass();
        this.parseObject = parseObject;
    }

    @Override
    public final void finish() {
        // Field names do not always follow the method names: finish writes "finishedFirstEpisode"
        // and incrementRead writes "startReading".
        parseObject.increment("finishedFirstEpisode");
    }

    @Override
    public final void incrementLinesRead() {
        parseObject.increment("linesRead");
    }

    @Override
    public final void incrementOpened() {
        parseObject.increment("opened");
    }

    /**
     * Early-access events are dropped; no counter exists for them.
     */
    @Override
    public final void incrementEarlyAccesses() {
    }

    @Override
    public final String getTextId() {
        String textId = parseObject.getString("textId");
        // A missing textId comes back as an empty string, never null.
        return textId == null ? "" : textId;
    }

    @Override
    public final void incrementRead() {
        parseObject.increment("startReading");
    }

    @Override
    public final void incrementShown() {
        parseObject.increment("shown");
    }

    @Override
    public final void incrementSubscribeIntents() {
        parseObject.increment("subscribeIntents");
    }

    @Override
    public final void incrementSubscriptions() {
        parseObject.increment("subscriptions");
    }

}
