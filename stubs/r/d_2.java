/*
 * Stand-in for the support library's set (obfuscated).
 */
package r;

import java.util.HashSet;

public class d_2<E> extends HashSet<E> {
}
