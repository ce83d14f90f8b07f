/*
 * Stand-in for a library callback type (obfuscated) that the app only names as a parameter type.
 */
package ab;

public interface a_2 {
}
