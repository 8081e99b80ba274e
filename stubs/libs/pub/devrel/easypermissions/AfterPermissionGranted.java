/*
 * Stand-in for the unserved EasyPermissions library (pub.devrel.easypermissions; 3.x is AndroidX):
 * a small working replacement with only the members this project calls, written from its callers.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method to run again once every permission of the request code is granted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
