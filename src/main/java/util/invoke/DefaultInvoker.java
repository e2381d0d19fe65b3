/*
 * Action that returns the result of DefaultFactory.create on each invoke call; INSTANCE uses the
 * int constructor, which ignores its argument.
 */
package util.invoke;

import functions.Action;

public class DefaultInvoker implements Action {

    public static final DefaultInvoker INSTANCE = new DefaultInvoker(0);

    public DefaultInvoker() {}

    @Override
    public Object invoke() {
        return DefaultFactory.create();
    }

    public DefaultInvoker(int i) {}
}
