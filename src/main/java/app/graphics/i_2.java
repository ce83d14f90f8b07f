/*
 * Payload type that ResultListener hands on; it holds nothing of its own.
 */
package app.graphics;

public class i_2 {
}
