package app.home;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

public final class DataMapper implements o_2 {
    public DataMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 映射结果
        return HomePageRepository.unwrapData((Result) obj);
    }

    public DataMapper(int i) {}
}
