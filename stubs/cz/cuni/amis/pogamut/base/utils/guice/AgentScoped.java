// Stand-in for the Pogamut library: marks a class that lives once per agent.
package cz.cuni.amis.pogamut.base.utils.guice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface AgentScoped {
}
