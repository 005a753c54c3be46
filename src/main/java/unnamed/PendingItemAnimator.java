/*
 * Keeps the bookkeeping for RecyclerView item animations, recording moves and changes for holders
 * and cleaning them up. Records are filled into pending lists by a and animateMove, and the class
 * also keeps grouped lists of lists and running lists. d ends everything queued for one holder,
 * while e ends everything for all holders. f reports whether any of the eleven lists is non-empty.
 * Each cleanup resets the view to rest (alpha 1, no translation) before calling c for that holder.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.i;
import androidx.recyclerview.widget.s;

import java.util.ArrayList;

public final class PendingItemAnimator extends i {
   /**
    * Shared by all instances and created lazily from a fresh ValueAnimator's default, so
    * resetAnimation can undo any interpolator a view's animator was given.
    */
   public static TimeInterpolator defaultInterpolator;
   public boolean supportsChangeAnimations;
   /**
    * Pending removals and additions hold holders; pending moves and changes hold MoveRecord and
    * ChangeRecord entries.
    */
   public final ArrayList pendingRemovals;
   public final ArrayList pendingAdditions;
   public final ArrayList pendingMoves;
   public final ArrayList pendingChanges;
   /**
    * Grouped lists hold inner lists of holders, MoveRecords or ChangeRecords; an emptied inner
    * list is removed so f can report idle.
    */
   public final ArrayList additionsList;
   public final ArrayList movesList;
   public final ArrayList changesList;
   /**
    * Holders whose view animations are running.
    */
   public final ArrayList addAnimations;
   public final ArrayList moveAnimations;
   public final ArrayList removeAnimations;
   public final ArrayList changeAnimations;

   /**
    * Sets inherited fields a to f to fixed starting values; b becomes the list that
    * dispatchFinishedWhenDone and e inspect.
    */
   public PendingItemAnimator() {
      this.a = null;
      this.b = new ArrayList();
      this.c = 120L;
      this.d = 120L;
      this.e = 250L;
      this.f = 250L;
      this.supportsChangeAnimations = true;
      this.pendingRemovals = new ArrayList();
      this.pendingAdditions = new ArrayList();
      this.pendingMoves = new ArrayList();
      this.pendingChanges = new ArrayList();
      this.additionsList = new ArrayList();
      this.movesList = new ArrayList();
      this.changesList = new ArrayList();
      this.addAnimations = new ArrayList();
      this.moveAnimations = new ArrayList();
      this.removeAnimations = new ArrayList();
      this.changeAnimations = new ArrayList();
   }

   /**
    * Walks from the end and only cancels each view's animator; the list itself is left unchanged.
    */
   public static void cancelAll(ArrayList holders) {
      for(int index = holders.size() - 1; index >= 0; --index) {
         ((s)holders.get(index)).itemView.animate().cancel();
      }

   }

   /**
    * A record is dropped only after both of its holders are detached: a record with old A and new
    * B survives a call for A and is removed by a later call for B. Iterating from the end keeps
    * removals from skipping entries.
    */
   public final void endChangeAnimation(ArrayList changes, s holder) {
      for(int index = changes.size() - 1; index >= 0; --index) {
         ChangeRecord record = (ChangeRecord)changes.get(index);
         if(this.endChangeAnimationIfNecessary(record, holder) && record.oldHolder == null && record.newHolder == null) {
            changes.remove(record);
         }
      }

   }

   /**
    * The new holder is checked first, so a holder that is both old and new is detached only from
    * the new slot per call; returns false, touching nothing, when the holder is in neither slot.
    */
   public final boolean endChangeAnimationIfNecessary(ChangeRecord record, s holder) {
      if(record.newHolder == holder) {
         record.newHolder = null;
      } else {
         if(record.oldHolder != holder) {
            return false;
         }

         record.oldHolder = null;
      }

      holder.itemView.setAlpha(1.0F);
      holder.itemView.setTranslationX(0.0F);
      holder.itemView.setTranslationY(0.0F);
      this.c(holder);
      return true;
   }

   /**
    * Because d follows, resetting also ends anything queued for this holder and may reset its
    * translation and alpha, so callers read those values first.
    */
   public final void resetAnimation(s holder) {
      if(defaultInterpolator == null) {
         defaultInterpolator = (new ValueAnimator()).getInterpolator();
      }

      holder.itemView.animate().setInterpolator(defaultInterpolator);
      this.d(holder);
   }

   @Override
   public final boolean a(s oldHolder, s newHolder, ItemBounds preInfo, ItemBounds postInfo) {
      int fromX = preInfo.left;
      int fromY = preInfo.top;
      int toX;
      int toY;
      if(newHolder.shouldIgnore()) {
         toX = preInfo.left;
         toY = preInfo.top;
      } else {
         toX = postInfo.left;
         toY = postInfo.top;
      }

      // The same holder on both sides is a plain move rather than a cross-fade.
      if(oldHolder == newHolder) {
         return this.animateMove(oldHolder, fromX, fromY, toX, toY);
      } else {
         float translationX = oldHolder.itemView.getTranslationX();
         float translationY = oldHolder.itemView.getTranslationY();
         float alpha = oldHolder.itemView.getAlpha();
         // The old view's translation and alpha are saved and restored around the reset so it
         // continues from where it visibly is.
         this.resetAnimation(oldHolder);
         oldHolder.itemView.setTranslationX(translationX);
         oldHolder.itemView.setTranslationY(translationY);
         oldHolder.itemView.setAlpha(alpha);
         this.resetAnimation(newHolder);
         // The new view starts where the old view appears: fromX 0, toX 100 and old translationX
         // 10 give new translationX -90, placing it at 10 like the old view, while alpha 0 hides
         // it.
         newHolder.itemView.setTranslationX(-((int)(toX - fromX - translationX)));
         newHolder.itemView.setTranslationY(-((int)(toY - fromY - translationY)));
         newHolder.itemView.setAlpha(0.0F);
         ChangeRecord record = new ChangeRecord();
         record.oldHolder = oldHolder;
         record.newHolder = newHolder;
         record.fromX = fromX;
         record.fromY = fromY;
         record.toX = toX;
         record.toY = toY;
         this.pendingChanges.add(record);
         return true;
      }
   }

   @Override
   public final void d(s holder) {
      View itemView = holder.itemView;
      itemView.animate().cancel();
      ArrayList moves = this.pendingMoves;

      int index;
      for(index = moves.size() - 1; index >= 0; --index) {
         if(((MoveRecord)moves.get(index)).holder == holder) {
            itemView.setTranslationY(0.0F);
            itemView.setTranslationX(0.0F);
            this.c(holder);
            moves.remove(index);
         }
      }

      this.endChangeAnimation(this.pendingChanges, holder);
      // remove(Object) returns true only when the holder was queued, so the reset runs at most
      // once per list.
      if(this.pendingRemovals.remove(holder)) {
         itemView.setAlpha(1.0F);
         this.c(holder);
      }

      if(this.pendingAdditions.remove(holder)) {
         itemView.setAlpha(1.0F);
         this.c(holder);
      }

      ArrayList changeGroups = this.changesList;

      for(index = changeGroups.size() - 1; index >= 0; --index) {
         ArrayList changes = (ArrayList)changeGroups.get(index);
         this.endChangeAnimation(changes, holder);
         if(changes.isEmpty()) {
            changeGroups.remove(index);
         }
      }

      ArrayList moveGroups = this.movesList;

      for(index = moveGroups.size() - 1; index >= 0; --index) {
         ArrayList moveGroup = (ArrayList)moveGroups.get(index);

         for(int position = moveGroup.size() - 1; position >= 0; --position) {
            if(((MoveRecord)moveGroup.get(position)).holder == holder) {
               itemView.setTranslationY(0.0F);
               itemView.setTranslationX(0.0F);
               this.c(holder);
               moveGroup.remove(position);
               if(moveGroup.isEmpty()) {
                  moveGroups.remove(index);
               }
               break;
            }
         }
      }

      ArrayList additionGroups = this.additionsList;

      for(index = additionGroups.size() - 1; index >= 0; --index) {
         ArrayList additions = (ArrayList)additionGroups.get(index);
         if(additions.remove(holder)) {
            itemView.setAlpha(1.0F);
            this.c(holder);
            if(additions.isEmpty()) {
               additionGroups.remove(index);
            }
         }
      }

      // The view's animator was already canceled above, so these entries are just dropped.
      this.removeAnimations.remove(holder);
      this.addAnimations.remove(holder);
      this.changeAnimations.remove(holder);
      this.moveAnimations.remove(holder);
      this.dispatchFinishedWhenDone();
   }

   @Override
   public final void e() {
      ArrayList moves = this.pendingMoves;

      int index;
      for(index = moves.size() - 1; index >= 0; --index) {
         MoveRecord move = (MoveRecord)moves.get(index);
         View itemView = move.holder.itemView;
         itemView.setTranslationY(0.0F);
         itemView.setTranslationX(0.0F);
         this.c(move.holder);
         moves.remove(index);
      }

      ArrayList removals = this.pendingRemovals;

      for(index = removals.size() - 1; index >= 0; --index) {
         this.c((s)removals.get(index));
         removals.remove(index);
      }

      ArrayList additions = this.pendingAdditions;

      for(index = additions.size() - 1; index >= 0; --index) {
         s holder = (s)additions.get(index);
         holder.itemView.setAlpha(1.0F);
         this.c(holder);
         additions.remove(index);
      }

      ArrayList changes = this.pendingChanges;

      for(index = changes.size() - 1; index >= 0; --index) {
         ChangeRecord change = (ChangeRecord)changes.get(index);
         s oldHolder = change.oldHolder;
         if(oldHolder != null) {
            this.endChangeAnimationIfNecessary(change, oldHolder);
         }

         s newHolder = change.newHolder;
         if(newHolder != null) {
            this.endChangeAnimationIfNecessary(change, newHolder);
         }
      }

      // Detaching holders does not remove records, so the list is cleared after the loop.
      changes.clear();
      if(this.f()) {
         ArrayList moveGroups = this.movesList;

         int group;
         for(group = moveGroups.size() - 1; group >= 0; --group) {
            ArrayList moveGroup = (ArrayList)moveGroups.get(group);

            for(int position = moveGroup.size() - 1; position >= 0; --position) {
               MoveRecord move = (MoveRecord)moveGroup.get(position);
               View itemView = move.holder.itemView;
               itemView.setTranslationY(0.0F);
               itemView.setTranslationX(0.0F);
               this.c(move.holder);
               moveGroup.remove(position);
               if(moveGroup.isEmpty()) {
                  moveGroups.remove(moveGroup);
               }
            }
         }

         ArrayList additionGroups = this.additionsList;

         for(group = additionGroups.size() - 1; group >= 0; --group) {
            ArrayList additionGroup = (ArrayList)additionGroups.get(group);

            for(int position = additionGroup.size() - 1; position >= 0; --position) {
               s holder = (s)additionGroup.get(position);
               holder.itemView.setAlpha(1.0F);
               this.c(holder);
               additionGroup.remove(position);
               if(additionGroup.isEmpty()) {
                  additionGroups.remove(additionGroup);
               }
            }
         }

         ArrayList changeGroups = this.changesList;

         for(group = changeGroups.size() - 1; group >= 0; --group) {
            ArrayList changeGroup = (ArrayList)changeGroups.get(group);

            for(int position = changeGroup.size() - 1; position >= 0; --position) {
               ChangeRecord change = (ChangeRecord)changeGroup.get(position);
               s oldHolder = change.oldHolder;
               if(oldHolder != null) {
                  this.endChangeAnimationIfNecessary(change, oldHolder);
               }

               s newHolder = change.newHolder;
               if(newHolder != null) {
                  this.endChangeAnimationIfNecessary(change, newHolder);
               }

               if(changeGroup.isEmpty()) {
                  changeGroups.remove(changeGroup);
               }
            }
         }

         cancelAll(this.removeAnimations);
         cancelAll(this.moveAnimations);
         cancelAll(this.addAnimations);
         cancelAll(this.changeAnimations);
         ArrayList listeners = this.b;
         if(listeners.size() > 0) {
            throw ListAccess.failAt(0, listeners);
         } else {
            listeners.clear();
         }
      }
   }

   @Override
   public final boolean f() {
      // True while any of the eleven lists has an entry; all must be empty for idle.
      boolean running;
      if(this.pendingAdditions.isEmpty() && this.pendingChanges.isEmpty() && this.pendingMoves.isEmpty() && this.pendingRemovals.isEmpty() && this.moveAnimations.isEmpty() && this.removeAnimations.isEmpty() && this.addAnimations.isEmpty() && this.changeAnimations.isEmpty() && this.movesList.isEmpty() && this.additionsList.isEmpty() && this.changesList.isEmpty()) {
         running = false;
      } else {
         running = true;
      }

      return running;
   }

   /**
    * Returns false and calls c right away when the view is already at the target; otherwise it
    * queues a move and returns true.
    */
   public final boolean animateMove(s holder, int fromX, int fromY, int toX, int toY) {
      View itemView = holder.itemView;
      // The start includes the current translation, read before resetAnimation may zero it, so an
      // interrupted move continues from the visible spot.
      int startX = fromX + (int)itemView.getTranslationX();
      int startY = fromY + (int)holder.itemView.getTranslationY();
      this.resetAnimation(holder);
      int deltaX = toX - startX;
      int deltaY = toY - startY;
      if(deltaX == 0 && deltaY == 0) {
         this.c(holder);
         return false;
      } else {
         if(deltaX != 0) {
            // The view is laid out at the target, so translating by minus the delta keeps it
            // visibly at the start: fromX 0 with translationX 20 and toX 50 gives startX 20,
            // deltaX 30 and translationX -30.
            itemView.setTranslationX((float)(-deltaX));
         }

         if(deltaY != 0) {
            itemView.setTranslationY((float)(-deltaY));
         }

         MoveRecord record = new MoveRecord();
         record.holder = holder;
         record.fromX = startX;
         record.fromY = startY;
         record.toX = toX;
         record.toY = toY;
         this.pendingMoves.add(record);
         return true;
      }
   }

   public final void dispatchFinishedWhenDone() {
      // Acts only once nothing is pending, grouped or running.
      if(!this.f()) {
         ArrayList listeners = this.b;
         if(listeners.size() > 0) {
            throw ListAccess.failAt(0, listeners);
         }

         listeners.clear();
      }
   }
}
