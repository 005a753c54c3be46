/*
 * Handles three kinds of activity result, chosen by variant. Variants 0 and 1 cast the fragment to
 * AuthFragment and pass the view model either a cryptogram or an access token, or AuthCanceled
 * when the expected extra is missing. Any other variant casts the fragment to LoggerFragment and
 * copies a file from the SDK_logs folder to the chosen Uri. The variant and the fragment type must
 * match, or the cast throws ClassCastException.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import kotlin.Unit;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;

import app.spay.LoggerFragment;

import ru.evtatia.sdk.kassa.payments.metrics.MetricsConfig;

import unnamed.CountryCodeViewModel;

public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    // 0: cryptogram result, 1: access token result, otherwise: log export.
    public final int variant;
    public final Fragment fragment;

    public ActivityResultHandler(int i, Fragment fragment) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.variant;
        AuthCanceled canceled = AuthCanceled.INSTANCE;
        String str = null;
        switch (i) {
            case 0: {
                AuthFragment authFragment = (AuthFragment) this.fragment;
                ActivityResult activityResult = (ActivityResult) obj;
                // The result data may be null, and then str stays null, so the canceled action is
                // sent.
                Intent intent = activityResult.getData();
                if (intent != null) {
                    str = intent.getStringExtra("cryptogram");
                }
                kotlin.Lazy lazy = authFragment.viewModel;
                // A missing cryptogram is handled the same way as a missing Intent: both count as
                // cancellation.
                if (str == null) {
                    ((CountryCodeViewModel) lazy.getValue()).actions.handle(canceled);
                } else {
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) lazy.getValue();
                    CryptogramReceived received = new CryptogramReceived(str);
                    viewModel.actions.handle(received);
                }
                return;
            }
            case 1: {
                AuthFragment authFragment = (AuthFragment) this.fragment;
                ActivityResult activityResult = (ActivityResult) obj;
                Intent intent = activityResult.getData();
                String accessToken;
                if (intent != null) {
                    accessToken = intent.getStringExtra("accessToken");
                } else {
                    accessToken = null;
                }
                kotlin.Lazy lazy = authFragment.viewModel;
                // accessToken is null either when there is no Intent or when the extra is absent,
                // and both cases send AuthCanceled.
                if (accessToken == null) {
                    ((CountryCodeViewModel) lazy.getValue()).actions.handle(canceled);
                } else {
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) lazy.getValue();
                    // The else branch runs only when the Intent is non-null, so the userAccount
                    // and tmxSessionId extras are read from it. Either extra may still be null if
                    // it is absent.
                    AuthTokenReceived received = new AuthTokenReceived(accessToken,
                            intent != null ? intent.getParcelableExtra("userAccount") : null,
                            intent != null ? intent.getStringExtra("tmxSessionId") : str,
                            new MetricsConfig(0));
                    viewModel.actions.handle(received);
                }
                return;
            }
            // Log export. The result object here is the target Uri, not an ActivityResult.
            default: {
                LoggerFragment loggerFragment = (LoggerFragment) this.fragment;
                Uri uri = (Uri) obj;
                // A null Uri returns without touching the file system.
                if (uri == null) {
                    return;
                }
                try {
                    Context context = loggerFragment.requireContext();
                    File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
                    // ArraysKt.first throws NoSuchElementException if the array is empty, and that
                    // error is rethrown through sneakyThrow below.
                    File baseDir = kotlin.collections.ArraysKt.first(externalFilesDirs);
                    File logsDir = new File(baseDir, "SDK_logs");
                    // The folder is created only when it is missing. If it already exists, the
                    // file inside it is used as it is.
                    if (!logsDir.exists()) {
                        logsDir.mkdir();
                    }
                    File logFile = new File(logsDir, "");
                    OutputStream outputStream = loggerFragment.requireContext().getContentResolver().openOutputStream(uri);
                    // The ContentResolver may return null for the Uri, and then nothing is copied.
                    if (outputStream == null) {
                        return;
                    }
                    // Each stream goes to closeFinally with the error before rethrowing. On success the
                    // input is closed first, then the output.
                    try {
                        FileInputStream fileInputStream = new FileInputStream(logFile);
                        try {
                            // Copies the whole input to the output through an 8192-byte buffer.
                            kotlin.io.ByteStreamsKt.copyTo(fileInputStream, outputStream, 8192);
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable e) {
                            kotlin.io.CloseableKt.closeFinally(fileInputStream, e);
                            throw e;
                        }
                        fileInputStream.close();
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(outputStream, e);
                        throw e;
                    }
                    outputStream.close();
                } catch (Throwable e) {
                    // Any Throwable, checked or not, is rethrown unchanged instead of being
                    // wrapped.
                    throw sneakyThrow(e);
                }
                return;
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
