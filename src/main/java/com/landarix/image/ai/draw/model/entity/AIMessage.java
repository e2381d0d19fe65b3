/*
 * Holds one chat-style message as a mutable bean: its prompt text, result images, state, vote
 * flags and display options. Most fields are private with getters and setters, but id is also
 * public. Primitive fields default to 0 or false, while object fields, including state and
 * messageType, stay null until set. toString prints every field.
 */
package com.landarix.image.ai.draw.model.entity;

import com.landarix.image.ai.draw.enums.AIMessageState;
import com.landarix.image.ai.draw.enums.AIMessageType;

import java.util.List;

import androidx.annotation.NonNull;

public class AIMessage {
    /**
     * This field is public as well as exposed through getId and setId, so it can change without
     * going through the setter.
     */
    public String id;
    private int bizType;
    private int credits;

    private String sendMessage;
    /**
     * setImageList stores the caller's list reference, so later changes to that list show through
     * getImageList; the getter returns null until a list is set.
     */
    private List<String> imageList;
    private AIMessageType messageType;
    /**
     * A long that defaults to 0; this class attaches no unit or meaning to the value.
     */
    private long messageTime;
    private String ua;
    private String userId;
    private String previewUrl;
    /**
     * Null until set, and AIMessageState.getInstance also returns null for an unknown code, so
     * readers should expect null here.
     */
    private AIMessageState state;
    /**
     * upvote and downvote are independent booleans; nothing here stops both from being true.
     */
    private boolean upvote;
    private boolean downvote;
    /**
     * Named with an is prefix, so its accessors are isShowTime and setShowTime.
     */
    private boolean isShowTime;
    private String  styleName;

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /**
     * Declared after its accessors; Java resolves fields anywhere in the class body, so this order
     * has no effect.
     */
    private String  styleId;

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public int getBizType() {
        return bizType;
    }

    public int getCredits() {
        return credits;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public long getMessageTime() {
        return messageTime;
    }


    public AIMessageType getMessageType() {
        return messageType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public AIMessageState getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDownvote() {
        return downvote;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public boolean isUpvote() {
        return upvote;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setDownvote(boolean downvote) {
        this.downvote = downvote;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageType(AIMessageType messageType) {
        this.messageType = messageType;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public void setState(AIMessageState state) {
        this.state = state;
    }

    public void setUpvote(boolean upvote) {
        this.upvote = upvote;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "AIMessage{" +
                "id='" + id + '\'' +
                ", sendMessage='" + sendMessage + '\'' +
                ", imageList=" + imageList +
                ", messageType=" + messageType +
                ", messageTime=" + messageTime +
                ", ua='" + ua + '\'' +
                ", userId='" + userId + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", state=" + state +
                ", upvote=" + upvote +
                ", downvote=" + downvote +
                ", isShowTime=" + isShowTime +
                ", styleName='" + styleName + '\'' +
                ", styleId='" + styleId + '\'' +
                ", bizType=" + bizType +
                ", credits=" + credits +
                '}';
    }
}
