/*
 * Reacts to a view being attached to or detached from its window, and mode chooses the action. In
 * mode 0, either callback inserts the payload BannerView as the first child of the held ViewGroup
 * and then unregisters itself, so the insertion happens once. In other modes only detach does
 * anything: it unregisters from the held view and disposes the payload.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
   public final int mode;
   public final View view;
   public final Object payload;

   public AttachStateListener(View view, Object payload, int mode) {
      super();
      this.mode = mode;
      this.view = view;
      this.payload = payload;
   }

   private final void handleAttach(View attachedView) {
   }

   @Override
   public final void onViewAttachedToWindow(View attachedView) {
      switch(this.mode) {
      case 0:
         ((ViewGroup)this.view).addView((BannerView)this.payload, 0);
         attachedView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
         return;
      default:
         return;
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View detachedView) {
      int mode = this.mode;
      Object payload = this.payload;
      View view = this.view;
      switch(mode) {
      case 0:
         ((ViewGroup)view).addView((BannerView)payload, 0);
         detachedView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
         return;
      default:
         // Unregistering before dispose keeps a later detach from disposing the payload a second
         // time.
         view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
         ((Disposable2)payload).dispose();
      }
   }
}
