/*
 * A small immutable lookup from a Class to its EntrySerializer, backed by an array. forType
 * returns a new lookup with one entry appended, or this same instance once eight entries are held.
 * findSerializerFor compares types by identity and returns null when nothing matches.
 */
package unnamed;

import java.util.Arrays;

public final class TypeEntryLookup extends AppHelpers {
   public final TypeEntry[] entries;

   public TypeEntryLookup(AppHelpers src, TypeEntry[] entries) {
      super(0);
      this.entries = entries;
   }

   @Override
   public final AppHelpers forType(Class type, EntrySerializer provider) {
      TypeEntry[] existing = this.entries;
      int len = existing.length;
      // At most eight entries are kept; further ones are not added.
      if (len == 8) {
         return this;
      }
      // Copying leaves this instance unchanged, so holders of the old lookup keep seeing the old
      // entries.
      TypeEntry[] grown = Arrays.copyOf(existing, len + 1);
      grown[len] = new TypeEntry(type, provider);
      return new TypeEntryLookup(this, grown);
   }

   @Override
   public final EntrySerializer findSerializerFor(Class type) {
      TypeEntry[] entries = this.entries;
      // Indexes 0 to 2 are read without a length check, so at least three entries are needed; with
      // fewer, this throws ArrayIndexOutOfBoundsException.
      TypeEntry first = entries[0];
      // Comparison is by identity, so a subclass does not match an entry stored for its
      // superclass.
      if (first.type == type) {
         return first.serializer;
      }
      TypeEntry second = entries[1];
      if (second.type == type) {
         return second.serializer;
      }
      TypeEntry third = entries[2];
      if (third.type == type) {
         return third.serializer;
      }
      // The remaining entries are checked from the last one down.
      switch (entries.length) {
         case 8:
            {
               TypeEntry entry = entries[7];
               if (entry.type == type) {
                  return entry.serializer;
               }
            }
         case 7:
            {
               TypeEntry entry = entries[6];
               if (entry.type == type) {
                  return entry.serializer;
               }
            }
         case 6:
            {
               TypeEntry entry = entries[5];
               if (entry.type == type) {
                  return entry.serializer;
               }
            }
         case 5:
            {
               TypeEntry entry = entries[4];
               if (entry.type == type) {
                  return entry.serializer;
               }
            }
         case 4:
            {
               TypeEntry entry = entries[3];
               if (entry.type == type) {
                  return entry.serializer;
               }
               // After entry 3 the search stops; a length of 3 goes to default and returns null.
               break;
            }
         default:
            break;
      }
      return null;
   }
}
