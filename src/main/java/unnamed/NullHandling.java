package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so it can be read by reflection; every member has a default.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NullHandling {
   String value() default "";

   NullsPolicy nulls() default NullsPolicy.DEFAULT;

   NullsPolicy contentNulls() default NullsPolicy.DEFAULT;
}
