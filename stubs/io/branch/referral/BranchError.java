// Stand-in for the Branch SDK's error (see io.branch.indexing.BranchUniversalObject).
package io.branch.referral;

/**
 * Holds just a message and an error code.
 */
public class BranchError {
    public static final int ERR_BRANCH_NO_CONNECTIVITY = -113;

    private final String message;
    private final int code;

    public BranchError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }
}
