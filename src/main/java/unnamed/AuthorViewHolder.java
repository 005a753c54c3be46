/*
 * Binds a message into a list item. The three bind entry points all go to bindViews, which first
 * runs the parent's message binding. It then looks up the author text, image and image overlay
 * child views by id. Only when all three are found does it pass the message and author view to
 * ConstantsCompanion.setAuthor; otherwise it reports the id of the first view that was missing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import fenbenor.me.R;

public final class AuthorViewHolder extends MessageViewHolder {
   public AuthorViewHolder(@NotNull View itemView) {
      super(itemView);
   }

   @Override
   public final void bind(Object item) {
      this.bindViews((MessageState)item);
   }

   @Override
   public final void onBind(MessageState message) {
      this.bindViews(message);
   }

   @Override
   public final void bindMessage(MessageState message) {
      this.bindViews(message);
   }

   public final void bindViews(MessageState message) {
      // This calls the parent's bindMessage directly, because this class overrides bindMessage to
      // call bindViews, and calling it here would recurse without end.
      super.bindMessage(message);
      View root = this.itemView;
      // id always holds the id looked up last, so the failure message below names the first view
      // that was not found.
      int id = R.id.author;
      TextView authorView = (TextView)ChildViews.findById(id, root);
      if (authorView != null) {
         id = ru.evtatia.sdk.kassa.payments.R.id.image;
         if (((ImageView)ChildViews.findById(id, root)) != null) {
            id = com.stfalcon.chatkit.R.id.imageOverlay;
            if (ChildViews.findById(id, root) != null) {
               // The root must be a RelativeLayout, or this cast throws ClassCastException.
               RelativeLayout layout = (RelativeLayout)root;
               Constants.Companion.getClass();
               ConstantsCompanion.setAuthor(message, authorView);
               return;
            }
         }
      }

      Checks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }
}
