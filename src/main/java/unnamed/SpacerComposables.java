// Another name the screens give foundation-layout's Spacer: the members are Spacers'.
package unnamed;

public final class SpacerComposables extends Spacers {
    private SpacerComposables() {}
}
