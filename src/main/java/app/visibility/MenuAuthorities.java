/*
 * Runtime-kept annotation giving an id and the authorities that meetsMenuAuthorities checks for
 * it.
 */
package app.visibility;

import com.renlavel.gps.tracker.enums.Authorities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MenuAuthorities {
    int id() default 0;

    Authorities[] authorities();
}
