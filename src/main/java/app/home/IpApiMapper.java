package app.home;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class IpApiMapper implements Function {
    public IpApiMapper() {}

    @Override
    public final Object apply(Object result) {
        // 解包IpApiModel对象
        return HomePageRepository.unwrapIpApi((Result) result);
    }

    public IpApiMapper(int i) {}
}
