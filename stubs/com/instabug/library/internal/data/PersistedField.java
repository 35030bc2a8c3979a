// Stand-in for the bug-reporting SDK: the column name of a stored field and the name used instead
// when the users page is off.
package com.instabug.library.internal.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PersistedField {
    String name();

    String alternate() default "";
}
