package unnamed;

/**
 * A crash report's rollout record: the rollout variant the app ran with, the Remote Config parameter it
 * set and that parameter's value, and the config template's version.
 * Its one form is RolloutRecordValue, which RolloutEncoder writes.
 */
public abstract class RolloutRecord {
}
