/*
 * Wraps a delegate deserializer so that the delegate still reads and consumes the value from the
 * parser, but its result is thrown away and a value fixed at construction is returned instead. The
 * resolve and contextualize steps are passed on to the delegate when it supports them.
 * Contextualizing builds a new wrapper with the same fixed value around the contextual delegate,
 * while resolving acts on the existing delegate in place.
 */
package unnamed;

public final class FixedValueDeserializer extends BaseDeserializer implements ContextualizableDeserializer, ResolvingDeserializer {
   public final Object _value;
   public final BaseDeserializer _nonMergingDelegate;

   public FixedValueDeserializer(Object value, BaseDeserializer valueDeser) {
      super(0);
      this._value = value;
      this._nonMergingDelegate = valueDeser;
   }

   @Override
   public final void resolve(com.fasterxml.jackson.databind.DeserializationContext context) {
      // The instanceof test already fails for null, so the null check adds no extra case.
      // Delegates that do not need resolving are left untouched.
      if (this._nonMergingDelegate != null && this._nonMergingDelegate instanceof ResolvingDeserializer) {
         ((ResolvingDeserializer)this._nonMergingDelegate).resolve(context);
      }
   }

   @Override
   public final BaseDeserializer createContextual(com.fasterxml.jackson.databind.DeserializationContext context, PropertyInfo property) {
      if (this._nonMergingDelegate instanceof ContextualizableDeserializer) {
         // Both fields are final, so a new wrapper is built rather than changing this one; when
         // the delegate is not contextualizable, this instance is reused unchanged.
         return new FixedValueDeserializer(this._value, ((ContextualizableDeserializer)this._nonMergingDelegate).createContextual(context, property));
      }
      return this;
   }

   @Override
   public final Object deserialize(TokenParser parser, com.fasterxml.jackson.databind.DeserializationContext context) {
      // The delegate consumes the input; its result is replaced by the fixed value.
      this._nonMergingDelegate.deserialize(parser, context);
      return this._value;
   }
}
