/*
 * Serves two roles. As an open-helper factory, create builds a DatabaseOpenHelper from the
 * configuration's name and callback. As a Z0 provider, get passes the stored context to one of
 * three static calls, chosen by kind.
 */
package unnamed;

import android.content.Context;

import com.maticoo.sdk.video.guava.Z0;

public final class DatabaseOpenFactory implements OpenHelperFactory, Z0 {
   public final int kind;
   public final Context context;

   public DatabaseOpenFactory(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public OpenHelper create(ChipSelectionController configuration) {
      String name = (String)configuration.name;
      OpenCallback callback = (OpenCallback)configuration.callback;
      // This throws NullPointerException for a null callback before the name is checked.
      callback.getClass();
      // A null or empty name is reported through reportIllegalArgument, and null is returned if
      // that call returns.
      if (name != null && name.length() != 0) {
         return new DatabaseOpenHelper(this.context, name, callback, true, true);
      } else {
         LogHolder.Log2.reportIllegalArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
         return null;
      }
   }

   @Override
   public Object get() {
      int kind = this.kind;
      Context context = this.context;
      // Kinds 2 and 3 have their own calls; any other kind, such as 0 or 1, goes to b.
      switch (kind) {
         case 2:
            return com.maticoo.sdk.video.exo.v.c(context);
         case 3:
            return com.maticoo.sdk.video.exo.v.a(context);
         default:
            return com.maticoo.sdk.video.exo.v.b(context);
      }
   }
}
