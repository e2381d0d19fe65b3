/*
 * Declares an empty final class with no fields or methods.
 */
package apm;

public final class ApmEmptyHolder {
}
