package matting.result;

/**
 * Stages of the matting picker's usage check: loading, passed, the limit for non-members (need VIP), the limit for
 * members (rejected) and a failed check. Each subclass has no fields, so stages are compared by type.
 */
public abstract class MattingStage {
    public static final class Loading extends MattingStage {
    }

    public static final class Passed extends MattingStage {
    }

    public static final class NeedVip extends MattingStage {
    }

    public static final class Rejected extends MattingStage {
    }

    public static final class Failed extends MattingStage {
    }
}
