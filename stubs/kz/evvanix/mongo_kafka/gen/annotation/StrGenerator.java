// Stand-in for the maker's mongo_kafka library, which no registry serves: only what this project uses.
package kz.evvanix.mongo_kafka.gen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StrGenerator {}
