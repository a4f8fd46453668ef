package de.velvorio.ms.util.trampolin.args;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view model constructor parameter that MagicFactory fills from the arguments bundle
 * under key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BundledBoolean {
    String key();

    boolean defaultValue() default false;
}
