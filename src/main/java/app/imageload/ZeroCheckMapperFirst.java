/*
 * Maps the integer from loadImages' image branch to a Boolean through ImageBatchLoader.isZero,
 * true only for 0.
 */
package app.imageload;

import io.reactivex.rxjava3.functions.Function;

/**
 * 有图片时，将请求返回的整数映射为是否为 0
 */
public final class ZeroCheckMapperFirst implements Function {
    @Override
    public Object apply(Object input) throws Throwable {
        return ImageBatchLoader.isZero((Integer) input);
    }
}
