// Stand-in for the Branch SDK's link properties (see BranchUniversalObject): tags b, feature c,
// channel h, campaign i.
package io.branch.referral.util;

import java.util.ArrayList;

public class LinkProperties {
    public final ArrayList<String> b = new ArrayList<>();
    public String c;
    public String h;
    public String i;
}
