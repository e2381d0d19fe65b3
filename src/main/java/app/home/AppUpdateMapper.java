package app.home;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

public final class AppUpdateMapper implements o_2 {
    public AppUpdateMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 解包AppUpdateModel对象
        return HomePageRepository.unwrapAppUpdate((Result) obj);
    }

    public AppUpdateMapper(int i) {}
}
