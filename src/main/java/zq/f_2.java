// Stand-in under a shrinker-renamed name for the Kotlin standard library's InlineOnly marker (internal to the
// standard library, so it can't be named from outside): marks an inline function that has no callable body of its own.
package zq;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface f_2 {
}
