/*
 * A mapping function for BannerRepository.getBanners that unwraps a Result into a list, empty when
 * data is null.
 */
package enlightenment;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultListMapper implements Function {
    public ResultListMapper() {}

    @Override
    public final Object apply(Object obj) throws Throwable {
        return BannerRepository.unwrapListOrEmpty((Result) obj);
    }

    public ResultListMapper(int i) {}
}
