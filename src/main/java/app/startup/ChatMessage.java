/*
 * Plain mutable holder for one chat message: text and sender, chat and channel identifiers,
 * status, timing values, creation and update dates, and attachment details such as URL, title,
 * MIME type and thumbnail. Every field is public and also reachable through a getter and setter,
 * and no method validates or derives anything, so callers fill the object field by field after the
 * no-argument constructor.
 */
package app.startup;

import java.util.Date;

public class ChatMessage {
    public String type;
    public String messageId;
    /**
     * duration, startTime and endTime are stored separately; nothing here computes one from the
     * others, so a caller changing one must keep the others consistent itself.
     */
    public long duration;
    public long startTime;
    public long endTime;
    public String sender;
    public String text;
    public String department;
    public String channel;
    public String chatId;
    public String status;
    public String preview;
    public Date createdDate;
    public Date updatedDate;

    /**
     * Attachment fields stay null for messages built without them, since neither constructor sets
     * any field.
     */
    public String attachmentUrl;
    public String title;
    public String mimeType;
    public String thumbnail;



    public ChatMessage(){

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getType() {
        return type;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public String getDepartment() {
        return department;
    }

    public String getChannel() {
        return channel;
    }

    public String getChatId() {
        return chatId;
    }

    public String getStatus() {
        return status;
    }

    public String getPreview() {
        return preview;
    }

    public void setAttachmentUrl(String attachmentUrl) {
         this.attachmentUrl = attachmentUrl;
    }

    public void setTitle(String title) {
         this.title = title;
    }

    public void setMimeType(String mimeType) {
         this.mimeType = mimeType;
    }

    public void setType(String type) {
         this.type = type;
    }

    public void setCreatedDate(Date createdDate) {
         this.createdDate = createdDate;
    }

    public void setThumbnail(String thumbnail) {
         this.thumbnail = thumbnail;
    }

    public void setUpdatedDate(Date updatedDate) {
         this.updatedDate = updatedDate;
    }

    public void setMessageId(String messageId) {
         this.messageId = messageId;
    }

    /**
     * Ignores its int argument and, like the no-argument constructor, leaves strings and dates
     * null and the long fields at 0.
     */
    public ChatMessage(int i) {}
}
