/*
 * Declares four callbacks that use MMKV types: a boolean query, a logging hook, and two hooks that
 * take an mmap ID and return an MMKVRecoverStrategic.
 */
package Nm;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface c_2 {

    /** @noinspection unused*/
    boolean d();

    /** @noinspection unused*/
    void a(MMKVLogLevel logLevel, String file, int line, String function, String message);

    /** @noinspection unused*/
    MMKVRecoverStrategic b(String mmapID);

    /** @noinspection unused */
    MMKVRecoverStrategic c(String mmapID);
}
