/*
 * Records reading events for one text by incrementing a counter field on a Parse object, one field
 * per event. Nothing here saves the object, and finish does nothing.
 */
package unnamed;

import com.parse.ParseObject;

public final class ParseStatsTracker implements ReadingEventSink {
   public final ParseObject parseObject;

   public ParseStatsTracker(ParseObject parseObj) {
      this.parseObject = parseObj;
   }

   @Override
   public final void finish() {
   }

   @Override
   public final void incrementLinesRead() {
      // Each increment call adds one to its named field. The other event methods differ only in
      // the field name.
      this.parseObject.increment("linesRead");
   }

   @Override
   public final void incrementOpened() {
      this.parseObject.increment("opened");
   }

   @Override
   public final void incrementEarlyAccesses() {
      this.parseObject.increment("earlyAccesses");
   }

   @Override
   public final String getTextId() {
      String textId = this.parseObject.getString("textId");
      // A missing textId is returned as an empty string, never null.
      return textId == null ? "" : textId;
   }

   @Override
   public final void incrementRead() {
      this.parseObject.increment("read");
   }

   @Override
   public final void incrementShown() {
      this.parseObject.increment("shown");
   }

   @Override
   public final void incrementSubscribeIntents() {
      this.parseObject.increment("subscribeIntents");
   }

   @Override
   public final void incrementSubscriptions() {
      this.parseObject.increment("subscriptions");
   }

   public final String getObjectId() {
      return this.parseObject.getObjectId();
   }
}
