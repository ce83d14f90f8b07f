/*
 * Stand-in for a library value holder (obfuscated): two floats.
 */
package ma;

public class d_2 {
    public final float a;
    public final float b;

    public d_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
