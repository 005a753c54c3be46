/*
 * Turns a TwoFaException into a user-facing string from the activity's resources. The string is
 * chosen by exception subtype and, for an invalid code, by how many attempts are left.
 * getErrorMessage reads resources through the EntryPointActivity held in context.
 */
package ru.evtatia.sdk.two_fa.utils;

import android.content.Context;

import ru.evtatia.sdk.two_fa.EntryPointActivity;
import ru.evtatia.sdk.two_fa.R;
import ru.evtatia.sdk.two_fa.exception.CodeExpiredException;
import ru.evtatia.sdk.two_fa.exception.ConfirmCodeException;
import ru.evtatia.sdk.two_fa.exception.InvalidCodeException;
import ru.evtatia.sdk.two_fa.exception.NetworkConnectionException;
import ru.evtatia.sdk.two_fa.exception.NoAttemptsLeftException;
import ru.evtatia.sdk.two_fa.exception.TwoFaException;
import ru.evtatia.sdk.two_fa.exception.VelocityCheckException;
import unnamed.Failures;


public final class ErrorMessageResolver {
    public final Object context;

    /**
     * getErrorMessage casts context to EntryPointActivity, so it works only on instances made with
     * this constructor.
     */
    public ErrorMessageResolver(EntryPointActivity entryPointActivity) {
        this.context = entryPointActivity;
    }

    /**
     * This constructor stores a SharedPreferences object, not the Context, in context. A null
     * Context throws NullPointerException at getClass().
     */
    public ErrorMessageResolver(Context context) {
        context.getClass();
        this.context = context.getSharedPreferences("ru.evtatia.sdk.yoopinning.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
    }

    public String getErrorMessage(TwoFaException error, Integer attemptsLeft) {
        Context context = (EntryPointActivity) this.context;
        error.getClass();
        // The checks run in order: network failure, then the ConfirmCodeException kinds, then the
        // default message for any other TwoFaException. A null error throws NullPointerException
        // before any of them.
        if (error instanceof NetworkConnectionException) {
            String message = context.getString(R.string.two_fa_network_connection_error);
            message.getClass();
            return message;
        }
        if (error instanceof ConfirmCodeException) {
            ConfirmCodeException codeError = (ConfirmCodeException) error;
            if (codeError instanceof VelocityCheckException) {
                String message = context.getString(R.string.two_fa_error_velocity_check_descritpion);
                message.getClass();
                return message;
            }
            if (codeError instanceof CodeExpiredException) {
                String message = context.getString(R.string.two_fa_error_code_expired_error);
                message.getClass();
                return message;
            }
            if (codeError instanceof NoAttemptsLeftException) {
                String message = context.getString(R.string.two_fa_error_invalid_code_no_attempts);
                message.getClass();
                return message;
            }
            // A ConfirmCodeException of none of the four listed kinds reaches
            // Failures.noWhenBranchMatched(); if that call returns, the result is null.
            if (!(codeError instanceof InvalidCodeException)) {
                Failures.noWhenBranchMatched();
                return null;
            }
            // For InvalidCodeException, an attemptsLeft of 2, 1 or 0 picks its own string, and 0
            // shares the no-attempts text with NoAttemptsLeftException. A null or any other count,
            // such as 5, falls through to the generic invalid-code string.
            if (attemptsLeft != null && attemptsLeft.intValue() == 2) {
                String message = context.getString(R.string.two_fa_error_invalid_code_two_attempt_left);
                message.getClass();
                return message;
            }
            if (attemptsLeft != null && attemptsLeft.intValue() == 1) {
                String message = context.getString(R.string.two_fa_error_invalid_code_one_attempt_left);
                message.getClass();
                return message;
            }
            if (attemptsLeft != null && attemptsLeft.intValue() == 0) {
                String message = context.getString(R.string.two_fa_error_invalid_code_no_attempts);
                message.getClass();
                return message;
            }
            String message = context.getString(R.string.two_fa_error_invalid_code);
            message.getClass();
            return message;
        }
        String message = context.getString(R.string.two_fa_default_error);
        message.getClass();
        return message;
    }
}
