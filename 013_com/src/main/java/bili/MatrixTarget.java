/*
 * Receiver of a transform, given either as a Matrix or as TransformParams.
 */
package bili;

import android.graphics.Matrix;

public interface MatrixTarget {
    void applyMatrix(Matrix matrix);

    void applyParams(TransformParams params);
}
