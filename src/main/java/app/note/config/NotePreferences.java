/*
 * Defines the note module's preference keys and three helpers that wrap, read or write them,
 * always under the single NOTE_GROUP group. createPreference returns a Preference object for a
 * key, while getPreference and setPreference call SpUtils directly. The generic type comes from
 * the default or stored value, so a key should keep one value type across its reads and writes.
 */
package app.note.config;

import com.landarix.basiclib.util.SpUtils;

import prefs.Preference;

/**
 * 笔记相关的偏好设置
 */
public class NotePreferences {

    /**
     * 笔记模块的偏好设置分组
     */
    public static final String NOTE_GROUP = "Note";

    /**
     * 创建元素的标记
     */
    public static final String KEY_CREATE_ELEMENT = "createElement";

    /**
     * 记录上次进入的模块
     */
    public static final String KEY_LAST_MODEL = "noteLastModel";

    /**
     * 首页笔记 NEW 标记
     */
    public static final String KEY_HOME_NOTE_NEW = "homeNoteNew";

    /** NEW 标记过期时间，格式：yyyy-MM-dd HH:mm:ss */
    public static final String NEW_NOTE_CUTOFF = "2026-04-19 23:59:59";

    /**
     * 边框 NEW 标记红点
     */
    public static final String KEY_BORDER_RED_DOT = "noteBorderRedDot";

    /** 红点过期时间，格式：yyyy-MM-dd HH:mm:ss */
    public static final String BORDER_RED_DOT_CUTOFF = "2026-04-19 23:59:59";

    /**
     * 首次使用边框引导
     */
    public static final String KEY_FIRST_USE_BORDER_GUIDE = "noteFirstUseBorderGuide";

    /**
     * 边框最近使用记录列表
     */
    public static final String KEY_BORDER_RECENT_LIST = "noteBorderRecentList";

///////////////////////////////// 代理方法区 /////////////////////////////////

    /**
     * 创建笔记相关的偏好设置
     */
    public static <T> Preference<T> createPreference(String key, T defaultValue) {
        // Binds the key to NOTE_GROUP, so callers pass only the key and a default; the default's
        // type fixes T.
        return new Preference<T>(NOTE_GROUP, key, defaultValue);
    }

    /**
     * 获取笔记相关的偏好设置值
     */
    public static <T> T getPreference(String key, T defaultValue) {
        // Always reads from NOTE_GROUP, so entries stored under other groups cannot be reached
        // through this helper.
        return SpUtils.get(NOTE_GROUP, key, defaultValue);
    }

    /**
     * 设置笔记相关的偏好设置值
     */
    public static <T> void setPreference(String key, T value) {
        // Writes under NOTE_GROUP; read the entry back with getPreference using the same key and
        // value type.
        SpUtils.put(NOTE_GROUP, key, value);
    }
}
