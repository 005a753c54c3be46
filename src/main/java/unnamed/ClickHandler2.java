/*
 * Click listener for the promo card adapter that routes every click by the kind fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.my.target.nativeads.views.PromoCardRecyclerView;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final PromoCardRecyclerView.PromoCardAdapter adapter;

    public ClickHandler2(PromoCardRecyclerView.PromoCardAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PromoCardRecyclerView.PromoCardAdapter adapter = this.adapter;
        // Kind 0 calls the adapter's a with the clicked view; any other kind calls b with it.
        switch (kind) {
            case 0:
                adapter.a(view);
                break;
            default:
                adapter.b(view);
                break;
        }
    }
}
