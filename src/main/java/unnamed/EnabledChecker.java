/*
 * Reports enabled whenever the state returned by source is active, reading it afresh on each
 * check.
 */
package unnamed;

public final class EnabledChecker implements EnabledCondition {

    public HostRef owner;
    public final StateSource source;

    public EnabledChecker(HostRef owner, StateSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final boolean isEnabled() {
        return this.source.state().isActive();
    }
}
