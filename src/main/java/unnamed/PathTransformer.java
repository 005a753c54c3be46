/*
 * Abstract base owning one Matrix created at construction, for subclasses that apply a matrix to a
 * path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransformer {
   public final Matrix matrix;

   public PathTransformer() {
      this.matrix = new Matrix();
   }

   public abstract void applyTo(Matrix matrix, Path path);
}
