/*
 * Text watcher that runs after each edit. It refreshes the host's value text from the search view
 * model's title. When the search input is not blank, it looks for that input inside the title. A
 * match is handed to a task posted on the bound value text view, so that task runs on a later pass
 * of the view's message queue, not inside this callback. If the presenter's binding is not set,
 * BindingErrors.NOT_BOUND is thrown.
 */
package spay.internal;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import unnamed.RegexFlag;
import unnamed.TaskRunner4;
import unnamed.ViewBinding;

public final class SearchTextWatcher implements TextWatcher {
   public final OrderFlow presenter;
   public final HostActivity host;

   public SearchTextWatcher(HostActivity host, OrderFlow presenter) {
      this.presenter = presenter;
      this.host = host;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      OrderFlow presenter = this.presenter;
      String value = (String)((SearchViewModel)presenter.getViewModel()).titleState.text.getValue();
      HostActivity host = this.host;
      // Clearing the field also clears the secondary text. The value text below is updated on
      // every edit, whether the field is empty or not.
      if (s == null || s.length() == 0) {
         host.secondaryText.setText("");
      }

      host.valueText.setText(presenter.formatValue(value));
      ViewBinding binding = presenter.binding;
      if (binding == null) {
         throw BindingErrors.NOT_BOUND;
      } else {
         Editable text = ((HostActivity)binding).searchInput.getText();
         String query;
         if (text != null) {
            query = text.toString();
         } else {
            query = null;
         }

         // A null Editable is read as empty, which the blank check then skips.
         if (query == null) {
            query = "";
         }

         if (!StringsKt.isBlank(query)) {
            // Find the typed text literally, ignoring case
            String quoted = Pattern.quote(query);
            // Example: the query a.b matches only the literal text a.b, not axb. A null title is
            // searched as an empty string.
            MatchResult match = new Regex(quoted, RegexFlag.IGNORE_CASE).b(value == null ? "" : value);
            if (match != null) {
               ViewBinding currentBinding = presenter.binding;
               if (currentBinding == null) {
                  throw BindingErrors.NOT_BOUND;
               }

               ((HostActivity)currentBinding).valueText.post(new TaskRunner4(28, presenter, match));
            }

         }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
