/*
 * Annotation kept at runtime for reflection, carrying a value plus two null-handling settings that
 * default to Nulls.DEFAULT.
 */
package unnamed;

import com.fasterxml.jackson.annotation.Nulls;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullHandling {
   String value() default "";

   Nulls nulls() default Nulls.DEFAULT;

   Nulls contentNulls() default Nulls.DEFAULT;
}
