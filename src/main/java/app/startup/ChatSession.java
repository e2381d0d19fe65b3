/*
 * Mutable record of one chat session: chat id and token, the visitor's name, email, mobile, avatar
 * and region, a subscription flag, a timestamp and a TickTimer object. The constructor fills every
 * field at once; afterwards each field can be read or replaced through its getter and setter, or
 * directly, since all are public.
 */
package app.startup;

import app.util2.TickTimer;

public class ChatSession {
    public String chatId;
    public String token;

    public String name;
    public String email;
    public String mobile;
    /**
     * Boxed while the constructor takes a primitive boolean, so it is non-null after construction,
     * but setSubscribed(null) can make getSubscribed return null, and unboxing that result would
     * throw a NullPointerException.
     */
    public Boolean subscribed;
    public String avatar;
    public String region;
    public long timestamp;

    /**
     * Held by reference only; nothing in this class calls it.
     */
    public TickTimer callback;

    public ChatSession(String chatId, String token, String name, String email, String mobile, boolean subscribed, String avatar, String region, long timestamp, TickTimer callback){
        this.chatId = chatId;
        this.token = token;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.subscribed = subscribed;
        this.avatar = avatar;
        this.region = region;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getChatId() {
        return chatId;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public TickTimer getCallback() {
        return callback;
    }

    public String getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setMobile(String mobile) {
         this.mobile = mobile;
    }

    public void setToken(String token) {
         this.token = token;
    }

    public void setChatId(String chatId) {
         this.chatId = chatId;
    }

    public void setEmail(String email) {
         this.email = email;
    }

    public void setSubscribed(Boolean subscribed) {
         this.subscribed = subscribed;
    }

    public void setCallback(TickTimer callback) {
         this.callback = callback;
    }

    public void setRegion(String region) {
         this.region = region;
    }

    public void setName(String name) {
         this.name = name;
    }

    public void setAvatar(String avatar) {
         this.avatar = avatar;
    }

    public void setTimestamp(long timestamp) {
         this.timestamp = timestamp;
    }
}
