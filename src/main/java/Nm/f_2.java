/*
 * An empty final class with no fields, methods or behavior.
 */
package Nm;

public final class f_2 {}
