package unnamed;

import android.view.View;

/**
 * ViewPropertiesCompat's adapter below API 29: the bounds set side by side, the transition alpha kept as the view's
 * alpha.
 */
public class BaseViewProperties {
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void setTranslationAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public float getTranslationAlpha(View view) {
        return view.getAlpha();
    }

    public void setLayerType(int layerType, View view) {
        view.setLayerType(layerType, null);
    }
}
