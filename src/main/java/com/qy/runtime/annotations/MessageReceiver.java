/*
 * RUNTIME retention lets MessageCenter find the annotation by reflection; value is matched by
 * exact, case-sensitive equality.
 */
package com.qy.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method taking Map<String, Object> that MessageCenter calls with the args of each
 * message of this name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageReceiver {
    String value();
}
