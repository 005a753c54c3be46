/*
 * Package fragment whose getMemberScope always returns EmptyMemberScope; mode only changes whether
 * the constructor null-checks its arguments.
 */
package unnamed;

public final class ReadOnlyDataAdapter extends PackageFragmentBase {
   public final int mode;

   public ReadOnlyDataAdapter(ClassDataFinder finder, PackageName packageName, int mode) {
      super(finder, packageName);
      this.mode = mode;
      // Mode 1 skips the checks. Other modes throw NullPointerException on a null finder or
      // package name, after super has already received them.
      switch(mode) {
      case 1:
         break;
      default:
         finder.getClass();
         packageName.getClass();
         break;
      }

   }

   @Override
   public final MemberScope getMemberScope() {
      int mode = this.mode;
      return EmptyMemberScope.INSTANCE;
   }
}
