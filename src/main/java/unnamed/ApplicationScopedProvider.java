/*
 * Provider whose get() picks one of three lookups by a fixed index: 0 returns the Application held
 * in a SourceHolder, 1 passes the Application from an ApplicationSupplier to
 * com.bumptech.glide.a.c and returns the RequestManager, and any other index returns a
 * SourceHolder's ValueHolder. Each result goes through ButtonRenderer.u first.
 */
package unnamed;

import android.app.Application;

public final class ApplicationScopedProvider implements Provider {
   public final int index;
   public final Object source;

   public ApplicationScopedProvider(Object source, int index) {
      this.index = index;
      this.source = source;
   }

   /**
    * The module argument is not stored; this form always selects case 1.
    */
   public ApplicationScopedProvider(ImageModule module, ApplicationSupplier delegate) {
      this.index = 1;
      this.source = delegate;
   }

   @Override
   public final Object get() {
      int index = this.index;
      Object source = this.source;
      switch (index) {
         case 0:
            Application app = (Application)((SourceHolder)source).value;
            ButtonRenderer.u(app);
            return app;
         case 1:
            RequestManager get = com.bumptech.glide.a.c((Application)((ApplicationSupplier)source).get());
            ButtonRenderer.u(get);
            return get;
         default:
            ValueHolder valueHolder = (ValueHolder)((SourceHolder)source).value;
            ButtonRenderer.u(valueHolder);
            return valueHolder;
      }
   }
}
