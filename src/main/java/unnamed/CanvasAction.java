package unnamed;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A function that paints onto a canvas (ShimmerDrawable's mask painter). */
public interface CanvasAction extends Function1<Canvas, Unit> {
}
