/*
 * A mutable holder pairing a long with an int, both set by the constructor.
 */
package Nm;

public final class e_2 {

    public long a;
    public int b;

    public e_2(long a, int b) {
        this.a = a;
        this.b = b;
    }
}
