/*
 * Immutable pair of a file name and a description. Both are exposed as public final fields and
 * through getters, and toString wraps each value in single quotes, printing null as the text null.
 */
package app.fallback;

import androidx.annotation.NonNull;

public class FallbackConfig {

    public final String fileName;
    public final String description;
    public FallbackConfig(String fileName, String description) {
        this.fileName = fileName;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    @NonNull
    public String toString() {
        return "FallbackConfig{" +
                "fileName='" + fileName + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
