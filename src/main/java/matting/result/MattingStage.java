package matting.result;

/**
 * Stages of a matting run. Each subclass has no fields, so stages are compared by type.
 */
public abstract class MattingStage {
    public static final class CompressingStage extends MattingStage {
    }

    public static final class EncodingStage extends MattingStage {
    }

    public static final class MattingStep extends MattingStage {
    }

    public static final class DecodingStage extends MattingStage {
    }

    public static final class SucceededStage extends MattingStage {
    }
}
