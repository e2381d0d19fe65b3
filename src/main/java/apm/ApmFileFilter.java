/*
 * Adapts FilenameFilter so each accept decision is passed unchanged to h2_2.a_2.a with the same
 * directory and file name.
 */
package apm;

import com.tencent.qapmsdk.h2_2;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件名过滤，交由 QAPM 判断
 */
public final class ApmFileFilter implements FilenameFilter {
    public ApmFileFilter() {}

    /**
     * The int argument is ignored, so both constructors build the same stateless filter.
     */
    public ApmFileFilter(int i) {}

    @Override
    public final boolean accept(File dir, String filename) {
        return h2_2.a_2.a(dir, filename);
    }
}
