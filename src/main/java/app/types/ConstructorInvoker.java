/*
 * Action that holds a D0_2 and, on every invoke, returns the result of
 * TypeConstructorUtils.evaluate for it.
 */
package app.types;

import functions.Action;

import kotlin.reflect.jvm.internal.impl.types.D0_2;

public class ConstructorInvoker implements Action {

    public final D0_2 constructor;

    public ConstructorInvoker(D0_2 constructor) {
        this.constructor = constructor;
    }

    @Override
    public Object invoke() {
        return TypeConstructorUtils.evaluate(constructor);
    }
}
