/*
 * Declares the callbacks a layout component supplies: layout, bind, per-item and draw steps, plus
 * dispose, reset, release and clear hooks.
 */
package unnamed;

public interface LayoutCallbacks {
   void dispose();

   void layout(LayoutItem item, MeasureInput input, LayoutResult result, ConstraintSpec spec, RectWrapper first, RectWrapper second);

   void bind(LayoutItem first, LayoutItem second);

   void onItem(RectWrapper rect);

   void reset();

   void release();

   void draw(LayoutItem item, LayoutConstraints constraints, CallbackDispatcher dispatcher, DrawTarget target);

   void clear();
}
