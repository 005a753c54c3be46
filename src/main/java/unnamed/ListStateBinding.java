/*
 * View binding for a list screen with loading, empty and error states. It holds an update button,
 * empty and error images, a progress bar, a RecyclerView and two text views. bind looks up each
 * child by id in a fixed order and stops at the first one that is missing. rootKind records the
 * root's type: bind always uses 0 with a ConstraintLayout root, and any other value makes getRoot
 * cast the root to NestedScrollView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fenbenor.me.R;

public final class ListStateBinding implements ViewBinding {
   public final int rootKind;
   public final ViewGroup root;
   public final MaterialButton btnUpdate;
   public final View ivEmptyList;
   public final View ivError;
   public final View progressBar;
   /**
    * Typed as ViewGroup, although bind stores a RecyclerView here.
    */
   public final ViewGroup recyclerView;
   public final View tvEmptyList;
   public final TextView tvError;

   public ListStateBinding(ViewGroup root, MaterialButton btnUpdate, View ivEmptyList, View ivError, View progressBar, ViewGroup recyclerView, View tvEmptyList, TextView tvError, int rootKind) {
      super();
      this.rootKind = rootKind;
      this.root = root;
      this.btnUpdate = btnUpdate;
      this.ivEmptyList = ivEmptyList;
      this.ivError = ivError;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.tvEmptyList = tvEmptyList;
      this.tvError = tvError;
   }

   public static ListStateBinding bind(View rootView) {
      // id always holds the id currently being looked up, so the failure message names the first
      // missing child. For example, if progress_bar is absent, the three earlier lookups succeed
      // and the message reports progress_bar.
      int id = R.id.btn_update;
      MaterialButton btnUpdate = (MaterialButton)ViewBinder.findChild(id, rootView);
      if (btnUpdate != null) {
         id = R.id.iv_empty_list;
         View ivEmptyList = (ImageView)ViewBinder.findChild(id, rootView);
         if (ivEmptyList != null) {
            id = R.id.iv_error;
            View ivError = (ImageView)ViewBinder.findChild(id, rootView);
            if (ivError != null) {
               id = R.id.progress_bar;
               View progressBar = (ProgressBar)ViewBinder.findChild(id, rootView);
               if (progressBar != null) {
                  id = R.id.rv;
                  RecyclerView recyclerView = (RecyclerView)ViewBinder.findChild(id, rootView);
                  if (recyclerView != null) {
                     id = R.id.tv_empty_list;
                     View tvEmptyList = (TextView)ViewBinder.findChild(id, rootView);
                     if (tvEmptyList != null) {
                        id = R.id.tv_error;
                        TextView tvError = (TextView)ViewBinder.findChild(id, rootView);
                        if (tvError != null) {
                           // The root is cast to ConstraintLayout, so a root of any other type
                           // throws ClassCastException.
                           return new ListStateBinding((ConstraintLayout)rootView, btnUpdate, ivEmptyList, ivError, progressBar, recyclerView, tvEmptyList, tvError, 0);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the resource name comes from the id of that
      // lookup.
      Failures.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public final View getRoot() {
      switch(this.rootKind) {
      case 0:
         return (ConstraintLayout)this.root;
      default:
         return (NestedScrollView)this.root;
      }
   }
}
