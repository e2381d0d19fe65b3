/*
 * Accumulates a hash code with a multiply-by-31 scheme. Each put method folds one value into the
 * hash field through its static helper and returns the builder for chaining. hashCode returns the
 * running total, which starts at 1.
 */
package app.hashing;

public final class HashCodeBuilder {
    public static final int DEFAULT_SEED = 1;
    public int hash;

    public HashCodeBuilder() {
        this.hash = 1;
    }

    public static int hashDouble(int hash, double value) {
        return HashCodeBuilder.hashLong(hash, Double.doubleToLongBits(value));
    }

    public static int hashFloat(int hash, float value) {
        return HashCodeBuilder.hashInt(hash, Float.floatToIntBits(value));
    }

    public static int hashInt(int hash, int value) {
        // Overflow wraps silently; for example, hash 1 and value 5 give 36.
        return (hash * 31) + value;
    }

    public static int hashLong(int hash, long value) {
        // XORs the high 32 bits into the low 32 bits before truncating, so both halves affect the
        // result.
        return HashCodeBuilder.hashInt(hash, ((int)(value ^ (value >>> 0x20))));
    }

    public static int hashObject(int hash, Object obj) {
        // A null obj throws NullPointerException.
        return HashCodeBuilder.hashInt(hash, obj.hashCode());
    }

    public static int hashBoolean(int hash, boolean value) {
        // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        return HashCodeBuilder.hashInt(hash, (value ? 0x4CF : 0x4D5));
    }

    public final HashCodeBuilder putDouble(double value) {
        this.hash = HashCodeBuilder.hashDouble(this.hash, value);
        return this;
    }

    public final HashCodeBuilder putFloat(float value) {
        this.hash = HashCodeBuilder.hashFloat(this.hash, value);
        return this;
    }

    public final HashCodeBuilder putInt(int value) {
        this.hash = HashCodeBuilder.hashInt(this.hash, value);
        return this;
    }

    public final HashCodeBuilder putLong(long value) {
        this.hash = HashCodeBuilder.hashLong(this.hash, value);
        return this;
    }

    public final HashCodeBuilder putObject(Object obj) {
        this.hash = HashCodeBuilder.hashObject(this.hash, obj);
        return this;
    }

    public final HashCodeBuilder putBoolean(boolean value) {
        this.hash = HashCodeBuilder.hashBoolean(this.hash, value);
        return this;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
