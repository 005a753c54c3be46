// Plain stand-in for the Branch SDK's internal IntegrationValidatorDialogRowItem, called from the app's merged lambdas; does nothing.
package io.branch.referral.validators;

public class IntegrationValidatorDialogRowItem {
    public static int b;
}
