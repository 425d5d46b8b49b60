/*
 * Holds one constant, the app's C2D_MESSAGE permission name.
 */
package dorbelor.com.safefiledelete;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "dorbelor.com.safefiledelete.permission.C2D_MESSAGE";
    }
}
