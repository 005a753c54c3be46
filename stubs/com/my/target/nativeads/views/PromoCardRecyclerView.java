// Plain stand-in for the myTarget ads SDK's internal PromoCardRecyclerView, called from the app's merged lambdas; does nothing.
package com.my.target.nativeads.views;

public class PromoCardRecyclerView {
    public static class PromoCardAdapter {
    public void a(android.view.View view) {}
    public void b(android.view.View view) {}
    }
    public static void y(PromoCardRecyclerView target) {}
}
