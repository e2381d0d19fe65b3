/*
 * Rebuilds a page result with null data replaced by an empty list while keeping hasNextPage, so
 * consumers can iterate the page without a null check.
 */
package content2;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.community.model.entity.Content;

import java.util.ArrayList;
import java.util.List;

public final class PageListNormalizer implements Function<PageResult<List<Content>>, PageResult<List<Content>>> {
    public PageListNormalizer() {
    }

    @Override
    public PageResult<List<Content>> apply(PageResult<List<Content>> result) throws Throwable {
        List<Content> contents = result.data == null ? new ArrayList() : (List) result.data;
        return new PageResult(contents, result.hasNextPage);
    }
}
