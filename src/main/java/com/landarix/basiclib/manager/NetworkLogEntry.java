/*
 * Immutable value describing one parsed network request from a log file, built by
 * NetworkLogParser; every field is final and has a getter. method, url, status and duration stay
 * null when the block had no matching line. path, summary and fullContent are always set.
 */
package com.landarix.basiclib.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 网络日志条目
 * 注意：method、url、status、duration可能没有解析到，所以可能为空
 */
public class NetworkLogEntry {
    /**
     * Position among successfully parsed entries in file order; the parser reverses its list
     * afterwards, so the first list element carries the highest index.
     */
    public final int index;
    @NonNull
    public final String timestamp;
    @Nullable
    public final String method;
    @Nullable
    public final String url;
    /**
     * url reduced to its encoded path and query, e.g. /api/x?y=1.
     */
    @NonNull
    public final String path;
    @Nullable
    public final String status;
    @Nullable
    public final String duration;
    @NonNull
    public final String summary;
    /**
     * The raw block text, with its lines joined by newlines.
     */
    @NonNull
    public final String fullContent;

    public NetworkLogEntry(int index, @NonNull String timestamp, @Nullable String method, @Nullable String url, @NonNull String path,
                           @Nullable String status, @Nullable String duration, @NonNull String summary, @NonNull String fullContent) {
        this.index = index;
        this.timestamp = timestamp;
        this.method = method;
        this.url = url;
        this.path = path;
        this.status = status;
        this.duration = duration;
        this.summary = summary;
        this.fullContent = fullContent;
    }

    @Nullable
    public String getDuration() {
        return duration;
    }

    @NonNull
    public String getFullContent() {
        return fullContent;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getMethod() {
        return method;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @NonNull
    public String getSummary() {
        return summary;
    }

    @NonNull
    public String getTimestamp() {
        return timestamp;
    }

    @Nullable
    public String getUrl() {
        return url;
    }
}
