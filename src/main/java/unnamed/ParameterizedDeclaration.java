/*
 * Declaration exposing dispatch receiver, overridden descriptors, parameters, return type and
 * whether it suspends.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ParameterizedDeclaration extends DeclarationMarker {
    ReceiverInfo getDispatchReceiver();

    Collection getOverriddenDescriptors();

    List getParameters();

    ReturnTypeInfo getReturnType();

    boolean isSuspend();
}
