// Stand-in for the Branch SDK's content metadata (see BranchUniversalObject): custom key-value data x.
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    public final HashMap<String, String> x = new HashMap<>();
}
