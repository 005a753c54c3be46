/*
 * Singleton UiHelpers that holds no annotations. Queries report none, and adding one returns a new
 * zt that holds that annotation and its type.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class MarkerAnnotationFactory extends UiHelpers {
    public static final MarkerAnnotationFactory INSTANCE = new MarkerAnnotationFactory();

    @Override // unnamed.UiHelpers
    public final boolean hasAnnotation(Annotation annotation) {
        return false;
    }

    @Override // unnamed.UiHelpers
    public final UiHelpers withAnnotation(Annotation annotation) {
        Class type = annotation.annotationType();
        zt factory = new zt();
        factory.o = type;
        factory.p = annotation;
        return factory;
    }

    @Override // unnamed.UiHelpers
    public final nu getDelegate() {
        // Builds a new nu on every call, unlike getEditor, which returns the shared
        // UiHelpers.emptyScope.
        return new nu(0);
    }

    @Override // unnamed.UiHelpers
    public final yu getEditor() {
        return UiHelpers.emptyScope;
    }
}
