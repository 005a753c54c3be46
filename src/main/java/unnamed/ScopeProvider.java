/*
 * Describes a named handler source. Implementers give a name, state, event and error types, and a
 * handler factory; both scope getters return null unless overridden.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ScopeProvider {
    default RetryController getScope() {
        return null;
    }

    default RetryController getDefaultScope() {
        return null;
    }

    Function1 createHandler(HandlerInput input, PollScope pollScope);

    DataType getErrorFlow();

    DataType getEventFlow();

    String getName();

    DataType getStateFlow();
}
