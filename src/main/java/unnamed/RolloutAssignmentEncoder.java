/*
 * Encodes a RolloutAssignment by writing its rolloutId and variantId into a DataEncoder under the
 * keys ROLLOUT_ID and VARIANT_ID; INSTANCE is a shared instance.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements Encoder2 {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldKey ROLLOUT_ID = FieldKey.of("rolloutId");
    public static final FieldKey VARIANT_ID = FieldKey.of("variantId");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts expect a RolloutAssignmentData value and a DataEncoder context; other types
        // throw ClassCastException.
        RolloutAssignment rolloutAssignment = (RolloutAssignment) value;
        DataEncoder dataEncoder = (DataEncoder) context;
        dataEncoder.add(RolloutAssignmentEncoder.ROLLOUT_ID, ((RolloutAssignmentData) rolloutAssignment).rolloutId);
        dataEncoder.add(VARIANT_ID, ((RolloutAssignmentData) rolloutAssignment).variantId);
    }
}
