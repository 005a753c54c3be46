package unnamed;

/**
 * Each constant carries the ArrangementStrategy that lays out items for that arrangement.
 */
public enum ArrangementType {
    Center(ArrangementStrategies.center),
    Start(ArrangementStrategies.start),
    End(ArrangementStrategies.end),
    SpaceEvenly(ArrangementStrategies.spaceEvenly),
    SpaceBetween(ArrangementStrategies.spaceBetween),
    SpaceAround(ArrangementStrategies.spaceAround);

    public final ArrangementStrategy arrangement;

    private ArrangementType(ArrangementStrategy arrangement) {
        this.arrangement = arrangement;
    }
}
