// Stands in for retrofit2.http.POST as the obfuscated files name it (retrofit2.x.m_2); read by the client retrofit2.r.
package retrofit2.x;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface m_2 {
  String value();
}
