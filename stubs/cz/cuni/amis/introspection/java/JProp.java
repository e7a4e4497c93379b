// Stand-in for the Pogamut library: marks a bot property that the runner shows with its value.
package cz.cuni.amis.introspection.java;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JProp {
}
