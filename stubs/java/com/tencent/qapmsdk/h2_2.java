// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): an internal file-name check under its shrunk name.
package com.tencent.qapmsdk;

import java.io.File;

public final class h2_2 {

    private h2_2() {
    }

    public static final class a_2 {

        private a_2() {
        }

        /**
         * No APM engine runs, so it has written no files and none matches.
         */
        public static boolean a(File dir, String filename) {
            return false;
        }
    }
}
