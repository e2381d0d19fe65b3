/*
 * Maps one row of the AIMessage table to fields, with getters and setters that Room and callers
 * use to read and write it. The no-argument constructor is the one Room uses and fills every field
 * with a default. The @Ignore constructor converts an AIMessage model into a row. During that
 * conversion it stores booleans as 0 or 1, enums as their numeric value, and the image list as one
 * comma-joined string.
 */
package com.landarix.image.ai.draw.db.table;

import app.text.convert.StringifyFunction;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.landarix.basiclib.util.IdGenerator;
import com.landarix.image.ai.draw.model.entity.AIMessage;

import java.util.stream.Collectors;

import androidx.annotation.NonNull;

/**
 * Column names here must match the schema and validation in WelnoTiaDatabase_Impl. Changing a
 * field's name, type or nullability breaks schema validation unless the version and migration are
 * updated too.
 */
@Entity(tableName = "AIMessage")
public class AIMessagePo {
    /**
     * Primary key of the table; neither constructor leaves it null, because the default one sets
     * "" and the converting one generates an id when none is given.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String messageId;

    // 消息内容
    @ColumnInfo(name = "message")
    public String message;

    // 图片链接列表
    @ColumnInfo(name = "image_list")
    public String imageList;

    // 消息类型
    @ColumnInfo(name = "type")
    public int messageType;

    // 消息对应的时间
    @ColumnInfo(name = "time")
    public Long messageTime;

    @ColumnInfo(name = "ua")
    public String ua;

    // 用户id
    @ColumnInfo(name = "user_id")
    public String userId;

    // 预览链接
    @ColumnInfo(name = "preview_url")
    public String previewUrl;

    // 消息状态
    @ColumnInfo(name = "state")
    public int state;

    // 是否点赞
    @ColumnInfo(name = "upvote")
    public int upvote;

    // 是否点踩
    @ColumnInfo(name = "downvote")
    public int downvote;

    // 是否展示消息时间
    @ColumnInfo(name = "is_show_time")
    public int isShowTime;

    // 风格名
    @ColumnInfo(name = "style_name")
    public String styleName;

    // 风格id
    @ColumnInfo(name = "style_id")
    public String styleId;

    // 业务类型
    @ColumnInfo(name = "biz_type")
    public int bizType;

    // 积分
    @ColumnInfo(name = "credits")
    public int credits;

    /**
     * Strings default to "" rather than null and messageTime to the current clock time, so a row
     * built here has no null fields until a setter assigns one.
     */
    public AIMessagePo() {
        this.messageId = "";
        this.message = "";
        this.imageList = "";
        this.messageType = 0;
        this.messageTime = System.currentTimeMillis();
        this.ua = "";
        this.userId = "";
        this.previewUrl = "";
        this.state = 0;
        this.upvote = 0;
        this.downvote = 0;
        this.isShowTime = 0;
        this.styleName = "";
        this.styleId = "";
        this.bizType = 0;
        this.credits = 0;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setMessageTime(Long messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUpvote(int upvote) {
        this.upvote = upvote;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getCredits() {
        return credits;
    }

    public int getDownvote() {
        return downvote;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public String getImageList() {
        return imageList;
    }

    public int getIsShowTime() {
        return isShowTime;
    }

    public String getMessage() {
        return message;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getState() {
        return state;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setDownvote(int downvote) {
        this.downvote = downvote;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public void setIsShowTime(int isShowTime) {
        this.isShowTime = isShowTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(@NonNull String messageId) {
        this.messageId = messageId;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public int getMessageType() {
        return messageType;
    }

    public Long getMessageTime() {
        return messageTime;
    }

    public String getUa() {
        return ua;
    }

    public int getUpvote() {
        return upvote;
    }

    public String getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every column value, with string fields quoted; a null string prints as null inside
        // the quotes.
        return "AIMessagePo{"
                + "id='" + messageId + '\''
                + ", message='" + message + '\''
                + ", imageList='" + imageList + '\''
                + ", type=" + messageType
                + ", time=" + messageTime
                + ", ua='" + ua + '\''
                + ", userId='" + userId + '\''
                + ", previewUrl='" + previewUrl + '\''
                + ", state=" + state
                + ", upvote=" + upvote
                + ", downvote=" + downvote
                + ", isShowTime=" + isShowTime
                + ", styleName='" + styleName + '\''
                + ", styleId='" + styleId + '\''
                + ", bizType=" + bizType
                + ", credits=" + credits
                + '}';
    }

    /**
     * 初始化消息结构
     * @param aiMessage AI绘图消息体
     * @param messageId 消息id
     */
    @Ignore
    public AIMessagePo(AIMessage aiMessage, String messageId) {
        // Only a null id is replaced with IdGenerator.generate(); an empty string is kept as
        // given, so two such rows would share the key "".
        this.messageId = messageId == null ? IdGenerator.generate() : messageId;
        this.message = aiMessage.getSendMessage();
        // getMessageType() and, below, getState() are dereferenced directly, so a null type or
        // state throws a NullPointerException here.
        this.messageType = aiMessage.getMessageType().getValue();
        // A null or empty list gives ""; otherwise each element is turned into text by
        // StringifyFunction and joined with commas, so two elements become their two strings
        // separated by one comma.
        this.imageList = aiMessage.getImageList() == null || aiMessage.getImageList().isEmpty() ?
                "" : aiMessage.getImageList().stream()
                .map(new StringifyFunction(0))
                .collect(Collectors.joining(","));
        this.state = aiMessage.getState().getValue();
        this.previewUrl = aiMessage.getPreviewUrl();
        this.ua = aiMessage.getUa();
        this.userId = aiMessage.getUserId();
        // Copied as given and may be null, since the time column is nullable; unlike the default
        // constructor, no current time is filled in.
        this.messageTime = aiMessage.getMessageTime();
        // Flags go into NOT NULL INTEGER columns as 1 for true and 0 for false; for example, an
        // upvoted message stores upvote = 1 and, if not downvoted, downvote = 0.
        this.upvote = aiMessage.isUpvote() ? 1 : 0;
        this.downvote = aiMessage.isDownvote() ? 1 : 0;
        this.isShowTime = aiMessage.isShowTime() ? 1 : 0;
        this.styleName = aiMessage.getStyleName();
        this.styleId = aiMessage.getStyleId();
        this.bizType = aiMessage.getBizType();
        this.credits = aiMessage.getCredits();
    }
}
