package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Отметка фичи, считает вклюёченным по этому параметру
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureToggle {

    /**
     * @return Включена ли фича.
     */
    boolean enabled() default true;
}
