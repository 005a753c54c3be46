package unnamed;

/**
 * The value of a RolloutRecord: the variant (a RolloutAssignment), the parameter's key and value, and the
 * template version.
 */
public final class RolloutRecordValue extends RolloutRecord {
    public final RolloutAssignment rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutRecordValue(RolloutAssignment rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
}
