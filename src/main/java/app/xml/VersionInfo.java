/*
 * Resolves a version string once and caches it in a static field. It tries a Maven pom.properties
 * resource on the system class path first, then the package's manifest implementation version,
 * then its specification version, and finally falls back to "not found".
 */
package app.xml;

import java.io.InputStream;
import java.util.Properties;

public abstract class VersionInfo {

    public static String version;

    public static String getVersion() {
        // Any earlier result, including the fallback text, is returned without another lookup.
        if (version != null) {
            return version;
        }

        try {
            Properties props = new Properties();
            InputStream is = ClassLoader.getSystemResourceAsStream("META-INF/maven/fr.opensagres.xdocreport/fr.opensagres.xdocreport.core/pom.properties");
            if (is != null) {
                try {
                    props.load(is);
                    // A resource without a version key yields an empty string, which is non-null
                    // and so skips the manifest fallbacks.
                    version = props.getProperty("version", "");
                } finally {
                    is.close();
                }
            }
        }
        catch (Exception ex) {
        }

        if (version == null) {
            Package p = VersionInfo.class.getPackage();
            if (p != null) {
                version = p.getImplementationVersion();
                if (version == null) {
                    version = p.getSpecificationVersion();
                }
            }
        }

        if (version == null) {
            version = "not found";
        }

        return version;
    }

}
