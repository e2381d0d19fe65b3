/*
 * RxJava Function for the image branch of ImageBatchLoader.loadImages. It captures the loader and
 * eleven request strings at construction. When the upstream Single emits, apply submits feedback
 * through the loader's shared FeedbackRepository, passing that emission as the list argument. The
 * Single that submitFeedback returns becomes the inner source of the surrounding flatMap.
 */
package app.imageload;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * 批量图片处理完成后再发起请求的映射函数
 */
public final class BatchRequestMapper implements Function {
    public final ImageBatchLoader loader;
    public final String fileKey;
    public final String tagName;
    public final String prefix;
    public final String suffix;
    public final String formatHint;
    public final String sizeHint;
    public final String sourceName;
    public final String channel;
    public final String userToken;
    public final String requestId;
    public final String locale;

    public BatchRequestMapper(ImageBatchLoader loader,
                       String fileKey,
                       String tagName,
                       String prefix,
                       String suffix,
                       String formatHint,
                       String sizeHint,
                       String sourceName,
                       String channel,
                       String userToken,
                       String requestId,
                       String locale) {
        this.loader = loader;
        this.fileKey = fileKey;
        this.tagName = tagName;
        this.prefix = prefix;
        this.suffix = suffix;
        this.formatHint = formatHint;
        this.sizeHint = sizeHint;
        this.sourceName = sourceName;
        this.channel = channel;
        this.userToken = userToken;
        this.requestId = requestId;
        this.locale = locale;
    }

    @Override
    public Object apply(Object input) {
        // Only the List part of this cast is checked at runtime; the String element type is
        // erased. The list goes third, between tagName and prefix, matching submitFeedback's
        // parameter order rather than this class's field order.
        return loader.pipeline.submitFeedback(fileKey, tagName, (List<String>) input, prefix, suffix, formatHint, sizeHint, sourceName, channel, userToken, requestId, locale);
    }
}
