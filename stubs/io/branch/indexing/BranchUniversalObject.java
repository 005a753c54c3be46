// Stand-in for the Branch deep-link SDK's share object, which the registry does not serve (the
// fields and call the app uses: title d, image f, metadata g, index mode h; a(...) asks for a short
// link). There is no Branch server here: a link request is answered at once with an error saying so.
package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public String d;
    public String f;
    public ContentMetadata g = new ContentMetadata();
    public int h;

    public void a(Context context, LinkProperties properties, Branch.BranchLinkCreateListener listener) {
        listener.onLinkCreate(null, new BranchError("Branch is not available: no link server", BranchError.ERR_BRANCH_NO_CONNECTIVITY));
    }

    /** The short-link request under another version's name (LambdaSwitch case 25): no link is made, so the callback is never called. */
    public void createShortLink(Context context, LinkProperties properties, Object callback) {
    }
}
