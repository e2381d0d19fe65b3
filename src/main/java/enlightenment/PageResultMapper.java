/*
 * A mapping function for getPagedMaterialGroups that passes each PageResult to
 * MaterialRepository.unwrapPageChecked; the int constructor ignores its argument.
 */
package enlightenment;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.PageResult;

public final class PageResultMapper implements Function {
    public PageResultMapper() {}

    @Override
    public final Object apply(Object obj) throws Throwable {
        // 解包分页数据，数据为空时以空列表代替
        return MaterialRepository.unwrapPageChecked((PageResult) obj);
    }

    public PageResultMapper(int i) {}
}
