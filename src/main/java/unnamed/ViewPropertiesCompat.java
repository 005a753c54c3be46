/*
 * Static facade that forwards bounds, translation alpha and layer type calls to one adapter chosen
 * by API level, and defines two named ViewProperty constants.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewPropertiesCompat {
   public static final ViewProperty clipBoundsProperty;
   /**
    * Not final, so the adapter chosen at class init can be replaced later.
    */
   public static BaseViewProperties adapter;
   public static final ViewProperty translationAlphaProperty;

   public ViewPropertiesCompat() {
   }

   public static void setBounds(View v, int left, int top, int right, int bottom) {
      adapter.setBounds(v, left, top, right, bottom);
   }

   public static void setTranslationAlpha(View view, float alpha) {
      adapter.setTranslationAlpha(view, alpha);
   }

   public static void setLayerType(int layerType, View view) {
      adapter.setLayerType(layerType, view);
   }

   static {
      BaseViewProperties properties;
      // On API 29 (Q) and newer the ApiViewProperties adapter is used; older versions fall back to
      // BaseViewProperties.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         properties = new ApiViewProperties();
      } else {
         properties = new BaseViewProperties();
      }

      adapter = properties;
      Class floatClass = Float.class;
      translationAlphaProperty = new ViewProperty("translationAlpha", 13, floatClass);
      clipBoundsProperty = new ViewProperty("clipBounds", 14, Rect.class);
   }
}
