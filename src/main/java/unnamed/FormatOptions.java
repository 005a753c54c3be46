/*
 * Annotation kept at run time that mirrors the members of Jackson's JsonFormat: shape, pattern,
 * locale, time zone, leniency, and features to switch on or off.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface FormatOptions {

    public abstract com.fasterxml.jackson.annotation.OptBoolean lenient() default com.fasterxml.jackson.annotation.OptBoolean.DEFAULT;

    /**
     * "##default" is Jackson's marker for an unset locale; timezone uses the same marker.
     */
    public abstract String locale() default "##default";

    public abstract String pattern() default "";

    public abstract com.fasterxml.jackson.annotation.JsonFormat.Shape shape() default com.fasterxml.jackson.annotation.JsonFormat.Shape.ANY;

    public abstract String timezone() default "##default";

    public abstract com.fasterxml.jackson.annotation.JsonFormat.Feature[] with() default {};

    public abstract com.fasterxml.jackson.annotation.JsonFormat.Feature[] without() default {};
}
