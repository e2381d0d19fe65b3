package callbacks2;

/**
 * The input that an ActivityCallback strategy launches with (a payment's parameters).
 */
public interface LaunchInput {
}
