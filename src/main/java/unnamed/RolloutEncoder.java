/*
 * Stateless encoder that writes a rollout record as four named fields. The variant, parameter key
 * and parameter value are written as objects, and the template version as a number.
 */
package unnamed;

import java.io.IOException;

public final class RolloutEncoder implements Encoder2 {
    public static final RolloutEncoder INSTANCE = new RolloutEncoder();
    public static final FieldKey ROLLOUT_VARIANT_KEY = FieldKey.of("rolloutVariant");
    public static final FieldKey PARAMETER_KEY = FieldKey.of("parameterKey");
    public static final FieldKey PARAMETER_VALUE = FieldKey.of("parameterValue");
    public static final FieldKey TEMPLATE_VERSION = FieldKey.of("templateVersion");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Each field read casts the record to RolloutRecordValue, so any other RolloutRecord type
        // throws ClassCastException.
        RolloutRecord record = (RolloutRecord) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        dataEncoder.writeObject(ROLLOUT_VARIANT_KEY, ((RolloutRecordValue) record).rolloutVariant);
        dataEncoder.writeObject(PARAMETER_KEY, ((RolloutRecordValue) record).parameterKey);
        dataEncoder.writeObject(PARAMETER_VALUE, ((RolloutRecordValue) record).parameterValue);
        dataEncoder.writeNumber(TEMPLATE_VERSION, ((RolloutRecordValue) record).templateVersion);
    }
}
