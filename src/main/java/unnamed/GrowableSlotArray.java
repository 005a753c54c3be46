/*
 * Stores objects by index in an AtomicReferenceArray that grows when a write lands past its end;
 * reads past the end return null instead of throwing. The volatile field lets readers see a
 * replacement array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class GrowableSlotArray {

  @NotNull
  private volatile AtomicReferenceArray array;

  public GrowableSlotArray(int capacity) {
    this.array = new AtomicReferenceArray(capacity);
  }

  public final int size() {
    return this.array.length();
  }

  public final Object get(int index) {
    AtomicReferenceArray current = this.array;
    Object value;
    if(index < current.length()) {
      value = current.get(index);
    } else {
      value = null;
    }

    return value;
  }

   public final void set(int index, Object value) {
      AtomicReferenceArray array = this.array;
      int oldLength = array.length();
      if(index < oldLength) {
         array.set(index, value);
      } else {
         int newLength = index + 1;
         int doubled = oldLength * 2;
         // Grows to the larger of index+1 and double the length: length 4 with set(9) gives 10,
         // with set(5) gives 8; from length 0 doubling gives 0, so index+1 wins.
         AtomicReferenceArray newArray = new AtomicReferenceArray(Math.max(newLength, doubled));
         for (int k = 0; k < oldLength; k++) {
            newArray.set(k, array.get(k));
         }
         newArray.set(index, value);
         array = newArray;
         this.array = array;
      }

   }
}
