/*
 * Shape element reported under the name "group" that keeps whichever transform matrix was last set
 * on it.
 */
package unnamed;

import android.graphics.Matrix;

public class GroupShapeNode extends ShapeElement implements VectorNode {
    public Matrix matrix;

    @Override
    public final void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public String getName() {
        return "group";
    }
}
