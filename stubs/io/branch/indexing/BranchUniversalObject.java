// Stand-in for the Branch deep-link SDK's share object, which the registry does not serve (the
// fields and call the app uses: title d, image f, metadata g, index mode h; a(...) asks for a short
// link). There is no Branch server here: a link request is answered at once with the app's own story link made from
// the object's metadata (https://HOST/story/<storyTextId>, HOST from the system property "branch.link.host", by
// default LINK_HOST); an object with no story (an invite) gets an error saying that there is no link server.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public String d;
    public String f;
    public ContentMetadata g = new ContentMetadata();
    public int h;

    /** The host of the links made here, unless the system property "branch.link.host" names another. */
    public static final String LINK_HOST = "fenbenor.me";

    public void a(Context context, LinkProperties properties, Branch.BranchLinkCreateListener listener) {
        String storyTextId = g.x.get("storyTextId");
        if (storyTextId == null) {
            listener.onLinkCreate(null, new BranchError("Branch is not available: no link server", BranchError.ERR_BRANCH_NO_CONNECTIVITY));
            return;
        }
        String host = System.getProperty("branch.link.host", LINK_HOST);
        listener.onLinkCreate(new Uri.Builder().scheme("https").authority(host)
                .appendPath("story").appendPath(storyTextId).build().toString(), null);
    }

    /** The short-link request under another version's name (LambdaSwitch case 25): no link is made, so the callback is never called. */
    public void createShortLink(Context context, LinkProperties properties, Object callback) {
    }
}
