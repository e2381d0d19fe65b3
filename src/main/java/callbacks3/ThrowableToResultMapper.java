package callbacks3;

import Yp.P_2;

import aq.o_2;

// Maps the upstream error through P_2.p0.
public final class ThrowableToResultMapper implements o_2 {
    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the value delivered is not a Throwable.
        return P_2.p0((Throwable) obj);
    }
}
