/*
 * Collects values from a coroutine flow for a PersonalAccountFragment, and mode picks one of three
 * reactions. Mode 0 takes a string event. It navigates the showcase to the account tab, resets the
 * playback label and the bottom navigation titles from string resources, then clears the view
 * model's account event. Mode 1 passes each string to the view model's submit along with the
 * fragment's context. Any other mode treats the value as an AppError: it shows the error as a long
 * toast and clears the error event. Every branch returns Unit without suspending.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Iterator;

import kotlin.Unit;

import fenbenor.me.R;
import fenbenor.me.core.AppError;
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment;

public final class AccountFragmentCollector implements FlowCollector {
   /**
    * Selects the branch in emit; every value other than 0 and 1 reaches the error branch.
    */
   public final int mode;
   public final PersonalAccountFragment fragment;

   public AccountFragmentCollector(PersonalAccountFragment fragment, int mode) {
      super();
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      int mode = this.mode;
      PersonalAccountFragment fragment = this.fragment;
      Object result;
      switch(mode) {
      case 0:
         // A null string skips all the UI work, as does a null result from getMainActivity.
         if ((String)value != null && fragment.getMainActivity() != null) {
            WhiteShowcaseFragment showcase = fragment.getShowcaseFragment();
            if (showcase != null) {
               int accountItemId = R.id.navigation_account;
               NavigationController navController = showcase.navController;
               if (navController != null) {
                  navController.navigate(accountItemId, null, null);
               }
            }

            WhiteShowcaseFragment mainShowcase = fragment.getShowcaseFragment();
            if (mainShowcase != null) {
               MainBinding binding = mainShowcase.binding;
               // Throws NullPointerException here if the showcase has no binding yet.
               binding.getClass();
               ((PlaybackControlsBinding)binding.playbackControls).textListenNow.setText(mainShowcase.getString(R.string.app_name));
               Menu menu = ((BottomNavigationView)binding.bottomNavigation).getMenu();
               menu.getClass();
               // Titles are matched by item id, so an item outside the four known ids keeps its
               // current title.
               Iterator iterator = (new MenuIterable(menu)).iterator();

               while(iterator.hasNext()) {
                  MenuItem item = (MenuItem)iterator.next();
                  int itemId = item.getItemId();
                  if (itemId == R.id.navigation_i_reading) {
                     item.setTitle(mainShowcase.getString(R.string.catalog_continue));
                  } else if (itemId == R.id.navigation_all_books) {
                     item.setTitle(mainShowcase.getString(R.string.catalog_allBooks));
                  } else if (itemId == R.id.navigation_search) {
                     item.setTitle(mainShowcase.getString(R.string.search_tab_title));
                  } else if (itemId == R.id.navigation_account) {
                     item.setTitle(mainShowcase.getString(R.string.personal_account));
                  }
               }
            }

            // Setting the event back to null means the next collection meets the null check above,
            // so this work runs once per event.
            fragment.getViewModel().accountEvent.setValue((Object)null);
         }

         return Unit.INSTANCE;
      case 1:
         KProperty[] properties = PersonalAccountFragment.$$delegatedProperties;
         AccountViewModel viewModel = fragment.getViewModel();
         Context context = fragment.requireContext();
         context.getClass();
         viewModel.submit(context, (String)value);
         return Unit.INSTANCE;
      default:
         AppError error = (AppError)value;
         if (error == null) {
            result = Unit.INSTANCE;
         } else {
            Context toastContext = fragment.requireContext();
            Context messageContext = fragment.requireContext();
            messageContext.getClass();
            // Duration 1 is Toast.LENGTH_LONG, and the message text is built from the error with
            // the fragment's context.
            Toast.makeText(toastContext, ComposableHelper.errorMessage(error, messageContext), 1).show();
            // Clearing the error event keeps the same error from being shown again.
            fragment.getViewModel().errorEvent.setValue((Object)null);
            result = Unit.INSTANCE;
         }

         return result;
      }
   }
}
