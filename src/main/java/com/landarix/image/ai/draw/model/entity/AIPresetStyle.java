/*
 * Holds one preset drawing style as a mutable bean: its name, cue words, preview image, credit
 * cost and timestamps. isNew() computes its answer on each call from createDatetime, while the
 * isNew field is only written by setNew and printed by toString. getCredits turns a null cost into
 * 0.0.
 */
package com.landarix.image.ai.draw.model.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.annotation.NonNull;

public class AIPresetStyle {
    private String createDatetime;
    private Double credits;
    private String cueWord;
    private Integer deleted;
    private String id;
    private String name;
    private Integer sort;
    private String previewUrl;
    private String reverseCueWord;
    private Integer state;
    private String updateDatetime;
    private int generationType;
    private boolean isNew;

    public String getCreateDatetime() {
        return createDatetime;
    }

    public Double getCredits() {
        // The int 0 and the Double promote to double, so null yields 0.0 and callers can unbox the
        // result without a null check.
        return credits == null ? 0 : credits;
    }

    public String getCueWord() {
        return cueWord;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public int getGenerationType() {
        return generationType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getReverseCueWord() {
        return reverseCueWord;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getState() {
        return state;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public boolean isNew() {
        // A missing or empty creation time counts as not new, and no parsing is attempted.
        if (createDatetime == null || createDatetime.isEmpty()) {
            return false;
        }

        try {
            // SimpleDateFormat is not thread-safe, so making one per call keeps calls independent.
            // It parses in the device's default time zone. Text whose start does not match the
            // pattern throws ParseException, which is handled below as not new.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date parsedDate = sdf.parse(createDatetime);
            Calendar calendar = Calendar.getInstance();
            // Moves the current moment back 30 days, keeping the time of day, to form the cutoff.
            calendar.add(Calendar.DAY_OF_YEAR, -30);
            Date thirtyDaysAgo = calendar.getTime();

            // after is strict: a style created 10 days ago gives true, one created 45 days ago
            // gives false, and one created exactly at the cutoff gives false.
            return parsedDate != null && parsedDate.after(thirtyDaysAgo);
        } catch (ParseException e) {
            return false;
        }
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setCredits(Double credits) {
        this.credits = credits;
    }

    public void setCueWord(String cueWord) {
        this.cueWord = cueWord;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setGenerationType(int generationType) {
        this.generationType = generationType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        // Only stores the flag; isNew() ignores it and recomputes from createDatetime.
        isNew = aNew;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setReverseCueWord(String reverseCueWord) {
        this.reverseCueWord = reverseCueWord;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the isNew field, not the result of isNew(), so the two can differ.
        return "AIPresetStyle{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", previewUrl='" + previewUrl + '\'' +
                ", cueWord='" + cueWord + '\'' +
                ", reverseCueWord='" + reverseCueWord + '\'' +
                ", state=" + state +
                ", deleted=" + deleted +
                ", generationType=" + generationType +
                ", isNew=" + isNew +
                ", credits=" + credits +
                '}';
    }
}
