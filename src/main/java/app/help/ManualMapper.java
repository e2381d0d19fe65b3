package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

public final class ManualMapper implements o_2 {

    public ManualMapper() {}

    /**
     * Returns data uncast, so a wrong type shows up only where the Manual is used.
     */
    @Override
    public final Object apply(Object unused) {
        return ((Result) unused).data;
    }

    public ManualMapper(int i) {}
}
