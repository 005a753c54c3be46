/*
 * Binding holder whose getRoot casts the root view by kind: 0 to ConstraintLayout, 1 to
 * NativeBannerView and any other to TextView. A root of a different class makes getRoot throw
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public final class ViewWrapper implements BindingHolder {
    public final int kind;
    public final View root;

    public ViewWrapper(View root, int index) {
        this.kind = index;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        View view = this.root;
        switch (i) {
            case 0:
                return (ConstraintLayout) view;
            case 1:
                return (NativeBannerView) view;
            default:
                return (TextView) view;
        }
    }
}
