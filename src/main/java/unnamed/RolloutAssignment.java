package unnamed;

/**
 * A crash report's rollout assignment: which variant of a Remote Config rollout the app ran with.
 * Its one form is RolloutAssignmentData, which RolloutAssignmentEncoder writes.
 */
public abstract class RolloutAssignment {
}
