/*
 * A parameter annotation that is kept at runtime and shown in generated docs. It carries one
 * boolean, encoded, which is false unless set.
 */
package com.google.android.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
@Documented
public @interface fz0 {
    boolean encoded() default false;
}
