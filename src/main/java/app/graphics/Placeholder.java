/*
 * Empty class with no fields or behavior.
 */
package app.graphics;

public class Placeholder {

}
