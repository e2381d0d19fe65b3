/*
 * Declares one shared constant, 0x200 (512), as an implicitly static final field.
 */
package ok;

public interface BufferLimits {
    int CAPACITY = 0x200;
}
