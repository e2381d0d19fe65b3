package app.home;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

public final class IpApiMapper implements o_2 {
    public IpApiMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 解包IpApiModel对象
        return HomePageRepository.unwrapIpApi((Result) obj);
    }

    public IpApiMapper(int i) {}
}
