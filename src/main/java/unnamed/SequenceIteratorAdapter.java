/*
 * Type adapter that converts a Kotlin Sequence into its Iterator. The input type is the delegate
 * as given. The output type is an Iterator parameterized by the delegate's first type binding, or
 * a raw Iterator when that binding is absent.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIteratorAdapter extends TypeAdapterBase {
   public final JavaTypeBase delegate;

   public SequenceIteratorAdapter(JavaTypeBase delegate) {
      this.delegate = delegate;
   }

   @Override
   public final JavaTypeBase getInputType(TypeContext context) {
      context.getClass();
      return this.delegate;
   }

   @Override
   public final JavaTypeBase getOutputType(TypeContext context) {
      context.getClass();
      // Casts delegate to ResolvedClassType, so a delegate of any other kind throws
      // ClassCastException.
      JavaTypeBase elementType = ((ResolvedClassType)this.delegate).bindings.getBoundType(0);
      IteratorAdapter adapter = null;
      if (elementType != null) {
         JavaTypeBase constructed = context.constructParametric((Class)null, Iterator.class, TypeUtils.bindingsOf(elementType, Iterator.class));
         // A constructed type that is neither an IteratorAdapter nor a ResolvedClassType is
         // reported through ErrorReporter2 with its class, and null is returned.
         if (constructed instanceof IteratorAdapter) {
            adapter = (IteratorAdapter)constructed;
         } else {
            if (!(constructed instanceof ResolvedClassType)) {
               int version = IteratorAdapter.CLASS_VERSION;
               ErrorReporter2.throwWithClass(constructed.getClass(), "Cannot upgrade from an instance of ");
               return null;
            }

            // A plain resolved Iterator type is wrapped together with its element type.
            adapter = new IteratorAdapter((ResolvedClassType)constructed, elementType);
         }
      }

      if (adapter == null) {
         JavaTypeBase iteratorType = context.constructType(Iterator.class);
         iteratorType.getClass();
         return iteratorType;
      } else {
         return adapter;
      }
   }

   @Override
   public final Object convert(Object value) {
      Sequence sequence = (Sequence)value;
      sequence.getClass();
      // Each call asks the sequence for its iterator; a null value throws NullPointerException at
      // getClass.
      return sequence.iterator();
   }
}
