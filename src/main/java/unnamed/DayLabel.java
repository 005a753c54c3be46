/*
 * LongPairKey subtype whose describe() reports the label "Day".
 */
package unnamed;

public final class DayLabel extends LongPairKey {
    @Override
    public final String describe() {
        return "Day";
    }
}
