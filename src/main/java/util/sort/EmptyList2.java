/*
 * ListBase subclass that only passes 0 to its parent constructor and adds nothing else.
 */
package util.sort;

public final class EmptyList2 extends ListBase {

    public EmptyList2() {
        super(0);
    }
}
