/*
 * Single click listener whose int action selects one of many handlers, run against the stored
 * target. The target is cast to the type that action expects, so a mismatched pair fails with
 * ClassCastException only when clicked. Many actions forward the target and clicked view to static
 * helpers on third-party view classes. Others clear or mask input fields, dismiss or navigate
 * fragments, start a coroutine, open the downloads screen, show a dialog or invoke callbacks. Any
 * action outside 0 to 28 runs the default icon-toggle branch.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.M3;
import com.maticoo.sdk.core.imp.banner.BannerImp;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

import fenbenor.me.MainActivity;


public final class ClickActionHandler implements View.OnClickListener {
  /**
   * Chooses the branch in onClick; values not matched by cases 0 to 28 reach the default toggle
   * branch.
   */
  public final int action;
  /**
   * Object the chosen branch casts and acts on; its runtime type must match the action.
   */
  public final Object target;

  /**
   * Always uses action 20 with the context as target; the row item argument is not stored.
   */
  public ClickActionHandler(IntegrationValidatorDialogRowItem item, Context context) {
    this.action = 20;
    this.target = context;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    Object target = this.target;
    switch (action) {
      case 0:
        BannerImp.d((BannerImp) target, view);
        return;
      case 1:
        // Does nothing when the field has no editText; otherwise it clears the text and then
        // refreshes the field state.
        ClearableInputField clearableInputField = (ClearableInputField) target;
        EditText editText = clearableInputField.editText;
        if (editText != null) {
          Editable text = editText.getText();
          // When the clicked view holds focus, focus is moved to the edit text before its text is
          // cleared.
          if (view.hasFocus()) {
            clearableInputField.editText.requestFocus();
          }
          if (text != null) {
            text.clear();
          }
          clearableInputField.refreshState();
        }
        return;
      case 2:
        ComponentButton.a((ComponentButton) target, view);
        return;
      case 3:
        ComponentFrameLayout.a((ComponentFrameLayout) target, view);
        return;
      case 4:
        ComponentGridView.a((ComponentGridView) target, view);
        return;
      case 5:
        ComponentHorizontalScrollView.a((ComponentHorizontalScrollView) target, view);
        return;
      case 6:
        ComponentImageView.a((ComponentImageView) target, view);
        return;
      case 7:
        ComponentInduceClickView.a((ComponentInduceClickView) target, view);
        return;
      case 8:
        ComponentLinearLayout.a((ComponentLinearLayout) target, view);
        return;
      case 9:
        ComponentListView.a((ComponentListView) target, view);
        return;
      case 10:
        ComponentRelativeLayout.a((ComponentRelativeLayout) target, view);
        return;
      case 11:
        ComponentScrollView.a((ComponentScrollView) target, view);
        return;
      case 12:
        ComponentTextView.a((ComponentTextView) target, view);
        return;
      case 13:
        ComponentWebView.a((ComponentWebView) target, view);
        return;
      case 14:
        ((ActionHolder) target).onClickAction.invoke();
        return;
      case 15:
        ((ActivityHolder) target).activity.startActivity(
                new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        return;
      case 16:
        ((Refreshable) target).refresh();
        return;
      case 17:
        EpisodeDescriptionFragment episodeDescriptionFragment = (EpisodeDescriptionFragment) target;
        episodeDescriptionFragment.dismiss();
        return;
      case 18:
        FriendsFragment friendsFragment = (FriendsFragment) target;
        FragmentActivity activity = friendsFragment.getActivity();
        // Goes back only when the host activity is MainActivity; a detached fragment or any other
        // activity ignores the click.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
          mainActivity.onClickBack(null);
          return;
        }
        return;
      case 19:
        IntegrationInspectorActivity.i((IntegrationInspectorActivity) target, view);
        return;
      case 20:
        Context context = (Context) target;
        int rowValue = IntegrationValidatorDialogRowItem.b;
        // Builds an alert whose custom view is a centered TextView using LinkMovementMethod, so
        // the HTML anchor is clickable. Because setCancelable is false, the dialog closes only
        // through the OK button handled by DialogActionListener(2).
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("null" + "\n");
        TextView textView = new TextView(context);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(Html.fromHtml("<a href=" + "null" + "</a>"));
        builder.setView(textView);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogActionListener(2));
        builder.create().show();
        return;
      case 21:
        M3.a((M3) target, view);
        return;
      case 22:
        ((com.google.android.material.datepicker.f) target).l();
        throw null;
      case 23:
        MaxNativeAdView.b((MaxNativeAd) target, view);
        return;
      case 24:
        SettingsFragment settingsFragment = (SettingsFragment) target;
        androidx.lifecycle.Lifecycle lifecycle = settingsFragment.getLifecycle();
        // Launches a CoroutineStepTask for the fragment in a coroutine scope obtained from the
        // fragment's own lifecycle.
        CoroutineBuilders.launch(LifecycleScopes.coroutineScope(lifecycle), null, null, new CoroutineStepTask(settingsFragment, null, 0), 3);
        return;
      case 25:
        MoreOfferContainerView.c((MoreOfferContainerView) target, view);
        return;
      case 26:
        ((OnboardingFlow) target).resume(true);
        return;
      case 27:
        ((CallbackHolder) target).getOnResult().invoke(Boolean.TRUE);
        return;
      case 28:
        // Toggles password masking while keeping the cursor position.
        PasswordField passwordField = (PasswordField) target;
        TextView textField = passwordField.textField;
        if (textField != null) {
          // The selection end is read before the transformation method is swapped so the cursor
          // can be put back afterwards.
          int selectionEnd = textField.getSelectionEnd();
          TextView currentView = passwordField.textField;
          boolean isMasked = true;
          // The field counts as masked only when its current transformation is a
          // PasswordTransformationMethod; a null view counts as unmasked.
          if (currentView == null || !(currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            isMasked = false;
          }
          TextView targetView = passwordField.textField;
          if (isMasked) {
            targetView.setTransformationMethod(null);
          } else {
            targetView.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          // getSelectionEnd returns -1 when there is no selection, so only a non-negative position
          // is restored.
          if (selectionEnd >= 0) {
            passwordField.textField.setSelection(selectionEnd);
          }
          passwordField.refreshState();
        }
        return;
      default:
        // Flips the toggled flag, shows the drawable and description of the new state on each icon
        // view that exists, then tells the listener the new value. For example, with wasToggled
        // false, toggled becomes true, both views show checkedDrawable and checkedDescription, and
        // onToggled receives true.
        ToggleIconState toggleIconState = (ToggleIconState) target;
        boolean wasToggled = toggleIconState.toggled;
        boolean toggled = !wasToggled;
        Drawable uncheckedDrawable = toggleIconState.uncheckedDrawable;
        String uncheckedDescription = toggleIconState.uncheckedDescription;
        Drawable checkedDrawable = toggleIconState.checkedDrawable;
        String checkedDescription = toggleIconState.checkedDescription;
        // toggled is always the negation of wasToggled here, so this block runs on every click.
        if (wasToggled != toggled) {
          toggleIconState.toggled = toggled;
          ImageView iconView = toggleIconState.iconView;
          if (iconView != null) {
            if (!wasToggled) {
              iconView.setImageDrawable(checkedDrawable);
              iconView.setContentDescription(checkedDescription);
            } else {
              iconView.setImageDrawable(uncheckedDrawable);
              iconView.setContentDescription(uncheckedDescription);
            }
          }
          // When present, the secondary view mirrors the primary icon view.
          ImageView secondaryIconView = toggleIconState.secondaryIconView;
          if (secondaryIconView != null) {
            if (!wasToggled) {
              secondaryIconView.setImageDrawable(checkedDrawable);
              secondaryIconView.setContentDescription(checkedDescription);
            } else {
              secondaryIconView.setImageDrawable(uncheckedDrawable);
              secondaryIconView.setContentDescription(uncheckedDescription);
            }
          }
          ToggleListener toggleListener = toggleIconState.toggleListener;
          if (toggleListener != null) {
            toggleListener.onToggled(toggled);
          }
        }
        return;
    }
  }

  public ClickActionHandler(Object target, int action) {
    this.action = action;
    this.target = target;
  }
}
