// Plain stand-in for the myTarget ads SDK's internal CardRecyclerLayoutManager, called from the app's merged lambdas; does nothing.
package com.my.target.core.ui.views.nativeslider;

public class CardRecyclerLayoutManager {
    public interface a {
    void a();
    }
}
