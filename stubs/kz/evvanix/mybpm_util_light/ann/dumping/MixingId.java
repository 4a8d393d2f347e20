// Stand-in for the maker's mybpm_util_light library, which no registry serves: only what this project uses.
package kz.evvanix.mybpm_util_light.ann.dumping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MixingId {}
