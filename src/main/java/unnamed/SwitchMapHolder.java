/*
 * Lookup tables that turn enum ordinals into case numbers for switch statements over LoginMethod
 * and EntryKind. A slot left at 0 falls to the default branch.
 */
package unnamed;

public abstract class SwitchMapHolder {
   public static final int[] $SwitchMap$unnamed$LoginMethod;
   public static final int[] $SwitchMap$unnamed$EntryKind;

   static {
      int[] loginMethods = new int[LoginMethod.values().length];
      try {
         LoginMethod method = LoginMethod.EMAIL;
         // EMAIL, at ordinal 0, maps to case 1.
         loginMethods[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$LoginMethod = loginMethods;

      // EntryKind ordinals 1 to 6 map to the same case numbers, ordinal 0 maps to case 7 and
      // ordinal 7 to case 8. For example, ordinal 0 selects case 7.
      int[] entryKinds = new int[EntryKind.values().length];
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         // Each assignment is guarded separately, so a NoSuchFieldError leaves only that slot at 0
         // instead of stopping class initialization.
         entryKinds[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         entryKinds[2] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         entryKinds[3] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         entryKinds[4] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         entryKinds[5] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         entryKinds[6] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         entryKinds[0] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         EntryKindCompanion companion = EntryKind.Companion;
         entryKinds[7] = 8;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$EntryKind = entryKinds;
   }
}
