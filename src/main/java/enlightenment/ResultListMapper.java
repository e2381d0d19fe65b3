package enlightenment;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultListMapper implements o_2 {
    public ResultListMapper() {}

    /**
     * Null data becomes an empty list. apply declares Throwable because the helper it calls does.
     */
    @Override
    public final Object apply(Object obj) throws Throwable {
        return BannerRepository.unwrapListOrEmpty((Result) obj);
    }

    public ResultListMapper(int i) {}
}
