package enlightenment;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.PageResult;

public final class PageResultMapper implements o_2 {
    public PageResultMapper() {}

    @Override
    public final Object apply(Object obj) throws Throwable {
        // 解包分页数据，数据为空时以空列表代替
        return MaterialRepository.unwrapPageChecked((PageResult) obj);
    }

    public PageResultMapper(int i) {}
}
