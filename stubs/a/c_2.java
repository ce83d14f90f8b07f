/*
 * Stand-in for AndroidX core's bundle helper state (obfuscated), private fields in the real library:
 * the cached putIBinder method in k, and in l_3 whether it was looked up.
 */
package a;

import java.lang.reflect.Method;

public class c_2 {
    public static Method k;
    public static boolean l_3;
}
