/*
 * Runtime-visible marker for types; its @Inherited flag lets reflection find it on subclasses of
 * any class it is placed on.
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
public @interface SignalingViewShowEvent {
}
