/*
 * Maps the integer from loadImages' no-image branch to a Boolean through isZeroAlt, true only for
 * 0.
 */
package app.imageload;

import io.reactivex.rxjava3.functions.Function;

/**
 * 无图片时，将请求返回的整数映射为是否为 0
 */
public final class ZeroCheckMapperSecond implements Function {
    @Override
    public Object apply(Object input) throws Throwable {
        return ImageBatchLoader.isZeroAlt((Integer) input);
    }
}
