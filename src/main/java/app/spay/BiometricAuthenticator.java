/*
 * Shows a biometric prompt from a RedirectActivity and suspends the calling coroutine until a
 * BiometricCallback resumes it with the outcome. isAvailable asks BiometricManager2 whether
 * authentication can run, and treats a result of 0 as available. authenticate first puts the main
 * executor and the callback on the activity-scoped ObservableViewModel. It then checks the
 * activity, title and negative text, and finds or attaches a BiometricFragment under a fixed tag.
 * It hands that fragment the prompt info, and once the prompt is started or scheduled it logs the
 * start event and returns the continuation's result.
 */
package app.spay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Executor;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.RedirectActivity;

import unnamed.BiometricFragment;
import unnamed.BiometricManager2;
import unnamed.BiometricPromptInfo;
import unnamed.BiometricRetryRunnable;
import unnamed.CancellableContinuation;
import unnamed.CodecAdapterFactory;
import unnamed.Coroutines;
import unnamed.ContinuationUtils;
import kotlin.coroutines.Continuation;
import unnamed.ObservableViewModel;
import unnamed.ViewModelProvider;

/**
 * Holds the data source and event logger passed in; the logger receives a start event for each
 * prompt that gets launched.
 */
public final class BiometricAuthenticator implements Authenticator {
    public final DataSource dataSource;
    public final EventLogger eventLogger;
    public int state;

    public BiometricAuthenticator(DataSource dataSource, EventLogger logger) {
        this.dataSource = dataSource;
        this.eventLogger = logger;
    }

    @Override
    public final Object isAvailable(Continuation continuation, RedirectActivity activity) {
        // A new BiometricManager2 is built over the activity on every call, and any
        // canAuthenticate code other than 0 yields false.
        return new BiometricManager2(new CodecAdapterFactory(activity, 0)).canAuthenticate() == 0;
    }

    @Override
    public final Object authenticate(int i, Continuation continuation, RedirectActivity activity) {
        // The caller's intercepted continuation is wrapped here and made cancellable before the
        // callback receives it.
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, ContinuationUtils.intercepted(continuation));
        cancellableContinuation.initCancellability();
        Executor mainExecutor = ContextCompat.getMainExecutor(activity);
        BiometricCallback callback = new BiometricCallback(cancellableContinuation, this);
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The executor and callback go onto the activity-scoped view model before any prompt
            // starts; the callback holds both the continuation and this authenticator.
            ObservableViewModel observableViewModel = new ViewModelProvider(activity).get(ObservableViewModel.class);
            if (observableViewModel != null) {
                observableViewModel.executor = mainExecutor;
            }
            if (observableViewModel != null) {
                observableViewModel.callback = callback;
            }
            Context baseContext = activity.getBaseContext();
            String string = baseContext.getString(R.string.spay_full_emission_biometric_title);
            String string2 = baseContext.getString(R.string.spay_full_emission_biometric_subtitle);
            String string3 = baseContext.getString(R.string.spay_full_emission_biometric_negative);
            if (!TextUtils.isEmpty(string)) {
                // The flag is computed from a fixed constant, so every call takes the same branch
                // below.
                boolean isBit15Set = Coroutines.isBit15Set(255);
                boolean isEmpty = TextUtils.isEmpty(string3);
                // Together the two checks pass only when exactly one of two things holds: the
                // negative text is non-empty, or the flag is set. Non-empty text with the flag
                // clear proceeds. Non-empty text with the flag set fails with the must-not-be-set
                // message, and empty text with the flag clear fails with the must-be-set message.
                if (!isEmpty || isBit15Set) {
                    if (isEmpty || !isBit15Set) {
                        BiometricPromptInfo promptV = new BiometricPromptInfo(string, string2, string3);
                        // Starting is refused when there is no fragment manager or when it has
                        // already saved its state.
                        if (fragmentManager == null) {
                            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                            return null;
                        } else if (fragmentManager.isStateSaved()) {
                            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                            return null;
                        } else {
                            // A fragment already registered under this tag is reused. A new one is
                            // added, and executePendingTransactions runs the add at once so that
                            // getActivity below already sees the host.
                            BiometricFragment biometricFragment = (BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                            if (biometricFragment == null) {
                                biometricFragment = new BiometricFragment();
                                fragmentManager.beginTransaction().add(biometricFragment, "androidx.biometric.BiometricFragment").commitAllowingStateLoss();
                                fragmentManager.executePendingTransactions();
                            }
                            FragmentActivity fragmentActivity = biometricFragment.getActivity();
                            // These branches log and return null. The start event is not
                            // logged and the call does not suspend.
                            if (fragmentActivity == null) {
                                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                                return null;
                            } else {
                                // The fragment's view model gets the prompt info. Its tag holds
                                // the device-credential password string only when device
                                // credential is allowed and is cleared otherwise, so no value from
                                // an earlier call is left behind.
                                biometricFragment.viewModel.session = promptV;
                                boolean isDeviceCredentialAllowed = biometricFragment.isDeviceCredentialAllowed();
                                ObservableViewModel observableViewModel2 = biometricFragment.viewModel;
                                if (isDeviceCredentialAllowed) {
                                    observableViewModel2.tag = biometricFragment.getString(androidx.biometric.R.string.confirm_device_credential_password);
                                } else {
                                    observableViewModel2.tag = null;
                                }
                                // The prompt is shown directly when device credential is not
                                // allowed or the manager reports 0. If the view model is marked
                                // closed, the start is retried after 600 ms instead. Otherwise
                                // paused is set and the fragment's own authenticate path runs.
                                if (!biometricFragment.isDeviceCredentialAllowed() || new BiometricManager2(new CodecAdapterFactory(fragmentActivity, 0)).canAuthenticate() == 0) {
                                    if (biometricFragment.viewModel.closed) {
                                        biometricFragment.handler.postDelayed(new BiometricRetryRunnable(biometricFragment), 600L);
                                    } else {
                                        biometricFragment.showAuthenticationScreen();
                                    }
                                } else {
                                    biometricFragment.viewModel.paused = true;
                                    biometricFragment.authenticate();
                                }
                            }
                        }
                    } else {
                        LogHolder.logger.error("Negative text must not be set if device credential authentication is allowed.");
                        return null;
                    }
                } else {
                    LogHolder.logger.error("Negative text must be set and non-empty.");
                    return null;
                }
            } else {
                LogHolder.logger.error("Title must be set and non-empty.");
                return null;
            }
        } else {
            LogHolder.logger.error("FragmentActivity must not be null.");
            return null;
        }
        // This runs after the prompt is started or scheduled but before the result is awaited, so
        // the event does not depend on how authentication ends.
        this.eventLogger.log(new AnalyticsEvent(EventType.LC_BIO_AUTH_START, 5, 12, null, null, null, null, 120));
        // Suspends until the callback resumes the continuation with the authentication result.
        Object result = cancellableContinuation.getResult();
        return result;
    }
}
