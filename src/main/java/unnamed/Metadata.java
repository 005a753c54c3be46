/*
 * Stores header-style entries in one flat array of alternating name bytes and value bytes, with
 * size counting pairs, so pair i sits at slots 2i and 2i+1. put serializes each value and appends
 * it, growing the array as needed. get scans from the newest pair, so a later duplicate name wins.
 * removeKey compacts the array in place, and merge appends another instance's pairs. toString
 * shows names as text, and shows values as base64 when the name ends in -bin.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.logging.Logger;

public final class Metadata {
   public static final Logger LOGGER = Logger.getLogger(Metadata.class.getName());
   /**
    * Counts name/value pairs, not array slots.
    */
   public int size;
   public static final StoryMediaHelper EMPTY = new StoryMediaHelper(3);
   public static final BaseEncoding DEFAULT_CONTEXT;
   /**
    * Null until the first put or grow.
    */
   public Object[] keysAndValues;

   public Metadata() {
   }

   public final void removeKey(MetadataKey key) {
      // Returning early on empty also avoids touching a keysAndValues array that may still be
      // null.
      if (this.size == 0) {
         return;
      }

      int readIndex = 0;

      int writeIndex;
      // Compacts with two indexes: readIndex visits each pair, and writeIndex marks where the next
      // kept pair goes, so order is preserved. Example: removing a from names [a,b,a] leaves [b]
      // with size 1.
      for(writeIndex = 0; readIndex < this.size; ++readIndex) {
         if (!Arrays.equals(key.nameBytes, (byte[])this.keysAndValues[readIndex * 2])) {
            Object[] entries = this.keysAndValues;
            byte[] name = (byte[])entries[readIndex * 2];
            entries[writeIndex * 2] = name;
            Object value = entries[readIndex * 2 + 1];
            if (entries instanceof byte[][]) {
               this.grow(entries.length);
            }

            this.keysAndValues[writeIndex * 2 + 1] = value;
            ++writeIndex;
         }
      }

      // Clears the vacated tail slots, so removed values are not kept reachable.
      Arrays.fill(this.keysAndValues, writeIndex * 2, this.size * 2, (Object)null);
      this.size = writeIndex;
   }

   /**
    * capacity counts slots, not pairs; the 2*size used slots are copied, so callers must pass at
    * least that many.
    */
   public final void grow(int capacity) {
      Object[] newEntries = new Object[capacity];
      int count = this.size;
      if (count != 0) {
         System.arraycopy(this.keysAndValues, 0, newEntries, 0, count * 2);
      }

      this.keysAndValues = newEntries;
   }

   public final Object get(MetadataKey key) {
      // Scanning from the end makes the most recent put win for a repeated name; an absent name
      // returns null.
      for(int i = this.size - 1; i >= 0; --i) {
         if (Arrays.equals(key.nameBytes, (byte[])this.keysAndValues[i * 2])) {
            Object value = this.keysAndValues[i * 2 + 1];
            if (value instanceof byte[]) {
               return key.parseBytes((byte[])value);
            }

            // A value that is not a byte array is reported through ByteDecoder.invalidValue.
            throw ByteDecoder.invalidValue(value);
         }
      }

      return null;
   }

   public final void merge(Metadata other) {
      int otherSize = other.size;
      if (otherSize == 0) {
         return;
      }

      Object[] entries = this.keysAndValues;
      int capacity = entries != null ? entries.length : 0;

      int currentSize = this.size;
      // Grows to exactly the combined slot count when this instance is empty or short of room.
      // Example: 3 pairs in 8 slots plus 2 incoming pairs leaves 2 free slots against 4 needed, so
      // it grows to 10.
      if (currentSize == 0 || capacity - currentSize * 2 < otherSize * 2) {
         this.grow(otherSize * 2 + currentSize * 2);
      }

      // The other pairs go after the existing ones; duplicate names are kept, and get will return
      // the merged value.
      System.arraycopy(other.keysAndValues, 0, this.keysAndValues, this.size * 2, other.size * 2);
      this.size += other.size;
   }

   public final void put(MetadataKey key, Object value) {
      Checks.checkNotNull(key, "key");
      Checks.checkNotNull(value, "value");
      int count = this.size;
      int used = count * 2;
      if (used != 0) {
         Object[] entries = this.keysAndValues;
         int capacity = entries != null ? entries.length : 0;

         // When full, the array grows to four times the pair count in slots, which doubles it,
         // with a minimum of 8; for example, 4 pairs in 8 slots grow to 16.
         if (used == capacity) {
            this.grow(Math.max(count * 4, 8));
         }
      } else {
         // An empty instance reallocates 8 slots, room for 4 pairs.
         this.grow(Math.max(count * 4, 8));
      }

      int index = this.size;
      this.keysAndValues[index * 2] = key.nameBytes;
      // Values are stored as bytes produced by key.toBytes, and get turns them back with
      // parseBytes.
      this.keysAndValues[index * 2 + 1] = key.toBytes(value);
      ++this.size;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Metadata(");

      for(int i = 0; i < this.size; ++i) {
         if (i != 0) {
            builder.append(',');
         }

         byte[] nameBytes = (byte[])this.keysAndValues[i * 2];
         Charset charset = TextCharsets.KEY_CHARSET;
         String name = new String(nameBytes, charset);
         builder.append(name);
         builder.append('=');
         // Names ending in -bin mark binary values, which are shown as base64; other values are
         // decoded with the key charset.
         boolean binary = name.endsWith("-bin");
         Object value = this.keysAndValues[i * 2 + 1];
         if (binary) {
            if (value instanceof byte[]) {
               builder.append(DEFAULT_CONTEXT.encode((byte[])value));
            } else {
               HashUtils.rejectValue(value);
               throw null;
            }
         } else if (value instanceof byte[]) {
            builder.append(new String((byte[])value, charset));
         } else {
            HashUtils.rejectValue(value);
            throw null;
         }
      }

      return builder.append(')').toString();
   }

   static {
      BaseEncoding encoding = BaseEncoding.base64();
      // The base64 output omits trailing padding.
      DEFAULT_CONTEXT = encoding.omitPadding();
   }
}
