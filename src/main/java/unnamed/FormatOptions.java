package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets these values be read reflectively. Both feature lists default to empty.
 */
@Retention(value = RetentionPolicy.RUNTIME)
public @interface FormatOptions {

    public abstract LeniencyMode lenient() default LeniencyMode.DEFAULT;

    public abstract String locale() default "##default";

    public abstract String pattern() default "";

    public abstract ShapeType shape() default ShapeType.ANY;

    public abstract String timezone() default "##default";

    public abstract FormatFeature[] with() default {};

    public abstract FormatFeature[] without() default {};
}
