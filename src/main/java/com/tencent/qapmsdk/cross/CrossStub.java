/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.tencent.qapmsdk.cross;

public final class CrossStub {
}
