/*
 * Holds one shared default parameter object built once with three nulls and 5, plus a static slot
 * for an override.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultLoadParams {

    public static PaymentRepository2 overrideParams;

    @NotNull public static final DefaultLoadParams instance = new DefaultLoadParams();

    public static final PaymentRepository2 defaultParams = new PaymentRepository2(null, null, null, 5);

}
