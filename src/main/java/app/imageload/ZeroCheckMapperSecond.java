package app.imageload;

import aq.RxFunction;

/**
 * 无图片时，将请求返回的整数映射为是否为 0
 */
public final class ZeroCheckMapperSecond implements RxFunction {
    /**
     * A null input throws NullPointerException when isZeroAlt unboxes it.
     */
    @Override
    public Object apply(Object input) throws Throwable {
        return ImageBatchLoader.isZeroAlt((Integer) input);
    }
}
