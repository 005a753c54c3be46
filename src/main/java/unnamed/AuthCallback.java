/*
 * Turns platform BiometricPrompt callbacks into updates on a BiometricViewModel, which it reaches
 * through a reference held by the owner. Errors, failures and successes each go into their own
 * MainThreadValue, created on first use, through BiometricViewModel.updateValue. A callback is
 * dropped when the reference is cleared or the prompt is not showing. Errors are also dropped
 * while errors are suppressed. Help messages are ignored.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;

import java.lang.ref.Reference;

public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
   public final BiometricHolder owner;

   public AuthCallback(BiometricHolder owner) {
      this.owner = owner;
   }

   @Override
   public void onAuthenticationError(int errorCode, CharSequence errorText) {
      Reference viewModelRef = ((BiometricOwner)this.owner).viewModelRef;
      if (viewModelRef.get() != null && !((BiometricViewModel)viewModelRef.get()).errorsSuppressed && ((BiometricViewModel)viewModelRef.get()).promptShowing) {
         BiometricViewModel viewModel = (BiometricViewModel)viewModelRef.get();
         AuthError error = new AuthError(errorCode, errorText);
         MainThreadValue current = viewModel.errorValue;
         MainThreadValue errorValue = current;
         // The first error creates the holder and stores it on the view model, and later events
         // reuse that same holder.
         if (current == null) {
            errorValue = new MainThreadValue();
            viewModel.errorValue = errorValue;
         }

         BiometricViewModel.updateValue(errorValue, error);
      }
   }

   @Override
   public void onAuthenticationFailed() {
      Reference viewModelRef = ((BiometricOwner)this.owner).viewModelRef;
      if (viewModelRef.get() != null && ((BiometricViewModel)viewModelRef.get()).promptShowing) {
         BiometricViewModel viewModel = (BiometricViewModel)viewModelRef.get();
         MainThreadValue current = viewModel.failureValue;
         MainThreadValue failureValue = current;
         if (current == null) {
            failureValue = new MainThreadValue();
            viewModel.failureValue = failureValue;
         }

         BiometricViewModel.updateValue(failureValue, Boolean.TRUE);
      }
   }

   @Override
   public void onAuthenticationHelp(int helpCode, CharSequence helpText) {
   }

   @Override
   public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
      if (result != null) {
         BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
         if (cryptoObject != null) {
            // On API 30 and above, a crypto object with no cipher, signature or Mac is probed for
            // an identity credential; the probe does not change what gets reported.
            if (CryptoObjectCompat.getCipher(cryptoObject) == null && CryptoObjectCompat.getSignature(cryptoObject) == null && CryptoObjectCompat.getMac(cryptoObject) == null) {
               if (Build.VERSION.SDK_INT >= 30) {
                  CryptoHelperCompat.getIdentityCredential(cryptoObject);
               }
            }
         }
      }

      // authType stays 2 below API 29. API 29 reports -1. API 30 and above asks the result for its
      // type, or uses -1 when result is null. For example, a success on API 28 always reports 2.
      int authType = 2;
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 30) {
         authType = -1;
         if (result != null) {
            authType = AuthResultHelper.getAuthenticationType(result);
         }
      } else if (sdkInt == 29) {
         authType = -1;
      }

      AuthStatus status = new AuthStatus(result != null ? result.getCryptoObject() : null, authType);
      Reference viewModelRef = ((BiometricOwner)this.owner).viewModelRef;
      if (viewModelRef.get() != null) {
         if (((BiometricViewModel)viewModelRef.get()).promptShowing) {
            // A type of -1 first clears the view model's auth state, then status is rebuilt with
            // the same crypto object and type.
            if (authType == -1) {
               ((BiometricViewModel)viewModelRef.get()).clearAuthState();
               status = new AuthStatus(result != null ? result.getCryptoObject() : null, authType);
            }

            BiometricViewModel viewModel = (BiometricViewModel)viewModelRef.get();
            MainThreadValue current = viewModel.successValue;
            MainThreadValue successValue = current;
            if (current == null) {
               successValue = new MainThreadValue();
               viewModel.successValue = successValue;
            }

            // Success is delivered only while the prompt is showing.
            BiometricViewModel.updateValue(successValue, status);
         }
      }
   }
}
