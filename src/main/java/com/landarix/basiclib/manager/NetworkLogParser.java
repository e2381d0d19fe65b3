/*
 * Turns a day's network log file into NetworkLogEntry objects, newest first. parseLogFile first
 * looks for blocks framed by NetworkLog's REQUEST and END REQUEST markers. If that yields nothing,
 * it falls back to starting a block at each "--> METHOD url" line. Each block goes through
 * parseContent, which scans its lines for the request and response lines and then builds the path
 * and summary. Blocks without a URL are dropped.
 */
package com.landarix.basiclib.manager;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

public final class NetworkLogParser {

    /**
     * Group 1 is the timestamp written by NetworkLog.writeLine, group 2 the message after the
     * single space.
     */
    public static final Pattern LINE_PATTERN =
            Pattern.compile("^(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}) (.*)$");
    public static final Pattern REQUEST_LINE_PATTERN =
            Pattern.compile("^--> ([A-Z]+) (https?://\\S+)$");
    public static final Pattern RESPONSE_PATTERN =
            Pattern.compile("^<-- (\\d+|HTTP FAILED)");
    public static final Pattern DURATION_PATTERN =
            Pattern.compile("\\((\\d+)ms");

    // ==== Core Parsing ====

    @Nullable
    public static NetworkLogEntry parseEntry(int index, @Nullable String timestamp, @NonNull String content) {
        // A blank timestamp or blank content means the block cannot yield an entry.
        if (TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(content)) {
            return null;
        }
        return parseContent(index, timestamp, content);
    }

    @Nullable
    public static NetworkLogEntry parseContent(int index, @NonNull String timestamp, @NonNull String content) {
        String method = null;
        String url = null;
        String status = null;
        String duration = null;
        // Lines may carry a timestamp prefix or not; later matches overwrite earlier ones, so the
        // last request and response lines in a block win.
        for (String line : content.split("\n")) {
            String message = line;
            Matcher lineMatcher = LINE_PATTERN.matcher(line);
            if (lineMatcher.matches()) {
                message = lineMatcher.group(2);
            }
            Matcher requestMatcher = REQUEST_LINE_PATTERN.matcher(message);
            if (requestMatcher.matches()) {
                method = requestMatcher.group(1);
                url = requestMatcher.group(2);
                continue;
            }
            Matcher responseMatcher = RESPONSE_PATTERN.matcher(message);
            if (responseMatcher.lookingAt()) {
                status = responseMatcher.group(1);
                // Duration is looked for only on response lines, e.g. "(35ms" becomes 35ms.
                Matcher durationMatcher = DURATION_PATTERN.matcher(message);
                if (durationMatcher.find()) {
                    duration = durationMatcher.group(1) + "ms";
                }
            }
        }
        // A block with no request line has no URL and is skipped by returning null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = normalizeUrl(url);
        String summary = buildSummary(method, path, status, duration);
        return new NetworkLogEntry(index, timestamp, method, url, path, status, duration, summary, content);
    }

    @Nullable
    public static NetworkLogEntry parseLines(int index, @NonNull List<String> lines) {
        if (lines.isEmpty()) {
            return null;
        }
        // The first line must carry a timestamp, which becomes the entry's timestamp.
        Matcher matcher = LINE_PATTERN.matcher(lines.get(0));
        if (!matcher.matches()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(lines.get(i));
        }
        return parseContent(index, matcher.group(1), builder.toString());
    }

    @NonNull
    public static String buildSummary(@Nullable String method, @NonNull String path,
                                      @Nullable String status, @Nullable String duration) {
        // Example: GET, /a?b=1, 200, 35ms gives "GET /a?b=1  ·  200  ·  35ms"; a missing method
        // prints ?, and an empty status or duration is left out.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(method)) {
            builder.append(method);
        } else {
            builder.append("?");
        }
        builder.append(' ');
        builder.append(path);
        if (!TextUtils.isEmpty(status)) {
            builder.append("  ·  ").append(status);
        }
        if (!TextUtils.isEmpty(duration)) {
            builder.append("  ·  ").append(duration);
        }
        return builder.toString();
    }

    @NonNull
    public static String normalizeUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // HttpUrl.parse returns null for text it cannot parse as an http or https URL, and then
        // the raw string is returned unchanged.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        String path = httpUrl.encodedPath();
        String query = httpUrl.encodedQuery();
        return TextUtils.isEmpty(query) ? path : path + "?" + query;
    }

    // ==== Full Content Parsing ====

    public static boolean isRequestLine(@NonNull String message) {
        return REQUEST_LINE_PATTERN.matcher(message).matches();
    }

    // ==== Aggregate / Query ====

    @NonNull
    public static List<NetworkLogEntry> parseLogFile(@Nullable File logFile) {
        if (logFile == null || !logFile.exists() || !logFile.isFile()) {
            return Collections.emptyList();
        }
        List<NetworkLogEntry> entries = parseMarkedRequests(logFile);
        // An empty result also comes back when markers exist but no block parsed or the read
        // failed, and those cases fall back too.
        if (!entries.isEmpty()) {
            return entries;
        }
        // 没有请求标记时，按请求行拆分
        return parseUnmarkedRequests(logFile);
    }

    public static @NonNull
    List<NetworkLogEntry> parseMarkedRequests(@Nullable File logFile) {
        List<NetworkLogEntry> entries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(logFile))) {
            boolean inRequest = false;
            String timestamp = null;
            StringBuilder builder = null;
            String line;
            while ((line = reader.readLine()) != null) {
                // The end marker is compared against the whole raw line, so it only closes a block
                // when it stands without a timestamp prefix.
                if (NetworkLog.END_REQUEST_MARKER.equals(line)) {
                    if (inRequest && builder != null) {
                        // The index is the count of entries accepted so far, so indexes stay
                        // contiguous even when a block is rejected.
                        NetworkLogEntry entry = parseEntry(entries.size(), timestamp, builder.toString());
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                    inRequest = false;
                    timestamp = null;
                    builder = null;
                    continue;
                }
                Matcher matcher = LINE_PATTERN.matcher(line);
                // A start marker inside an open block discards the unfinished block and starts a
                // new one.
                if (matcher.matches() && NetworkLog.REQUEST_MARKER.equals(matcher.group(2))) {
                    inRequest = true;
                    timestamp = matcher.group(1);
                    builder = new StringBuilder();
                    continue;
                }
                // Lines outside a block are ignored, and a block still open at end of file is
                // never parsed.
                if (inRequest && builder != null) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(line);
                }
            }
        } catch (IOException ignored) {
            // Any read error discards the entries already parsed.
            return Collections.emptyList();
        }
        // File order is oldest first, so reversing puts the newest request at index 0 of the list.
        Collections.reverse(entries);
        return entries;
    }

    public static @NonNull
    List<NetworkLogEntry> parseUnmarkedRequests(@Nullable File logFile) {
        List<List<String>> requestBlocks = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(logFile))) {
            String line;
            List<String> currentBlock = null;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = LINE_PATTERN.matcher(line);
                // Lines without a timestamp prefix are skipped, so they never reach any block.
                if (!matcher.matches()) {
                    continue;
                }
                String message = matcher.group(2);
                if (isRequestLine(message)) {
                    currentBlock = new ArrayList<>();
                    currentBlock.add(line);
                    requestBlocks.add(currentBlock);
                    continue;
                }
                // Lines before the first request line have no block and are dropped.
                if (currentBlock != null) {
                    currentBlock.add(line);
                }
            }
        } catch (IOException ignored) {
            return Collections.emptyList();
        }
        List<NetworkLogEntry> entries = new ArrayList<>();
        for (List<String> block : requestBlocks) {
            NetworkLogEntry entry = parseLines(entries.size(), block);
            if (entry != null) {
                entries.add(entry);
            }
        }
        Collections.reverse(entries);
        return entries;
    }

}
