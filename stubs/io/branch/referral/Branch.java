// Stand-in for the Branch SDK's link callback (see io.branch.indexing.BranchUniversalObject).
package io.branch.referral;

public final class Branch {
    private Branch() {
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
