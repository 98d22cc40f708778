/*
 * Runtime-retained marker for classes; because of @Inherited, a subclass of an annotated class
 * also counts as annotated when queried by reflection.
 */
package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ReloadEvent {
}
