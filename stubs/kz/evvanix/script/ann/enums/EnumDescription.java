// Stand-in for the maker's script library, which no registry serves: only what this project uses.
package kz.evvanix.script.ann.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface EnumDescription {
  String value();
}
