/*
 * MapBase subclass that only passes 0 to its parent constructor and adds nothing else.
 */
package util.sort;

public final class EmptyMap extends MapBase {
    public EmptyMap() {
        super(0);
    }
}
