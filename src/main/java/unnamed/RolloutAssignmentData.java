package unnamed;

/**
 * The value of a RolloutAssignment: the rollout's id and the id of the variant assigned.
 */
public final class RolloutAssignmentData extends RolloutAssignment {
    public final String rolloutId;
    public final String variantId;

    public RolloutAssignmentData(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
