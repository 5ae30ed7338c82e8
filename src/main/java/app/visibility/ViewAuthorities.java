/*
 * Runtime field annotation; AuthVisibility hides the item or view with this id when any listed
 * authority is granted.
 */
package app.visibility;

import com.renlavel.gps.tracker.enums.Authorities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ViewAuthorities {
    int id() default 0;

    Authorities[] authorities();
}
