/*
 * Static pass-throughs that read and set the ambient and spot shadow colors of an
 * android.graphics.RenderNode. The class is abstract, so it is not instantiated directly.
 * RenderNode exists only from Android API level 29, so callers must check the platform version
 * first.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class ShadowColorAccessor {
    public static int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public static int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
