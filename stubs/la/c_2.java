/*
 * Stand-in for a library class (obfuscated) that the app only names as a map value type.
 */
package la;

public class c_2 {
}
