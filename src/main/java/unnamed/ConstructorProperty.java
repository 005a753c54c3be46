/*
 * A property wrapper that fills a nested object by building it through a stored reflective
 * constructor, deserializing into it, then setting it on the parent. The constructor receives the
 * parent instance as its one argument, so each parent gets its own target object. When a type
 * deserializer is present, construction is skipped and the typed value is set directly. A null
 * token sets the value deserializer's null value instead.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorProperty extends DelegatingProperty {

    public final transient Constructor constructor;

    public ConstructorProperty(SettableProperty property, Constructor constructor) {
        super(property);
        this.constructor = constructor;
    }

    @Override
    public SettableProperty withValueDeserializer(SettableProperty property) {
        // Returns this when the delegate is unchanged, so no new wrapper is made.
        return property == delegate ? this : new ConstructorProperty(property, constructor);
    }

    @Override
    public final void deserializeAndSet(TokenReader parser, ReadContext context, Object instance) {
        try {
            Object configInstance;
            TokenKind token = parser.currentToken();
            Constructor constructor = this.constructor;
            if(token == TokenKind.VALUE_NULL) {
                configInstance = this.valueDeserializer.getNullValue(context);
            }
            else {
                ValueReader deserializer = this.valueDeserializer;
                TypeInfoReader typeDeserializer = this.typeDeserializer;
                // Polymorphic values are built by the deserializer from their own type
                // information, so the constructor is bypassed.
                if(typeDeserializer != null) {
                    Object value = deserializer.deserializeWithType(parser, context, typeDeserializer);
                    set(instance, value);
                    return;
                }
                try {
                    configInstance = constructor.newInstance(instance);
                }
                catch(Exception exception) {
                    String message = TextConcat.concat("Failed to instantiate class ", constructor.getDeclaringClass().getName(),
                            ", problem: ", exception.getMessage());
                    // Errors and unchecked root causes propagate as they are. Only a checked cause
                    // is wrapped, with a message naming the declaring class and the problem.
                    Throwable rootCause = ThrowableUtils.rootCause(exception);
                    ThrowableUtils.rethrowIfError(rootCause);
                    ThrowableUtils.rethrowIfUnchecked(rootCause);
                    ExceptionHelpers.wrapAndThrow(message, rootCause);
                    return;
                }
                deserializer.deserialize(parser, context, configInstance);
            }
            set(instance, configInstance);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves this method unchanged, even though the
            // method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object deserializeSetAndReturn(TokenReader parser, ReadContext context, Object intoValue) {
        // Reads the value through the inherited reader, then lets the delegate set it on intoValue
        // and supply the return value.
        return delegate.setAndReturn(intoValue, this.readValue(parser, context));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
