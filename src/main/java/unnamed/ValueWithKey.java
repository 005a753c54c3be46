/*
 * Immutable pairing of an EntryKey with its value, exposed as a KeyedValue.
 */
package unnamed;

public final class ValueWithKey implements KeyedValue {
   public final Object value;
   public final EntryKey key;

   public ValueWithKey(EntryKey key, Object value) {
      this.value = value;
      this.key = key;
   }
}
