/*
 * Stand-in for the support library's pair (obfuscated): the first value in a, the second in b.
 */
package D;

public class b_2<F, S> {
    public final F a;
    public final S b;

    public b_2(F a, S b) {
        this.a = a;
        this.b = b;
    }
}
