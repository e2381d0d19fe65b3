/*
 * Three state markers with no fields, for start, done and idle, told apart only by subclass.
 */
package matting.result;

public abstract class MattingState {
    public static final class StartState extends MattingState {
    }

    public static final class DoneState extends MattingState {
    }

    public static final class IdleState extends MattingState {
    }
}
