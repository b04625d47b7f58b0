/* Stand-in for EasyPermissions 1.x (served only as the androidx 3.x): only the members this app calls.
 * Marks a method that EasyPermissions runs again once every permission of its request code is granted. */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
