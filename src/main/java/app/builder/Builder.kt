/*
 * Declares a self-typed builder whose build() produces a value of type M.
 */
package app.builder

public interface Builder<M, B : Builder<M, B>> {
    public fun build(): M
}
