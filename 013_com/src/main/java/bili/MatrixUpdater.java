package bili;

/**
 * Hands the render container's video matrix and transform to one transform observer.
 */
public final class MatrixUpdater<E> implements EventConsumer {
    public final RenderContainer renderContainer;
    public final TransformParams transform;

    public MatrixUpdater(RenderContainer renderContainer, TransformParams transform) {
        this.renderContainer = renderContainer;
        this.transform = transform;
    }

    /**
     * The observer must be a MatrixTarget, or the cast throws ClassCastException. The matrix is
     * read at each call, while the transform was fixed at construction.
     */
    @Override
    public void accept(Object observer) {
        MatrixTarget target = (MatrixTarget) observer;
        target.applyMatrix(renderContainer.matrix);
        target.applyParams(transform);
    }
}
