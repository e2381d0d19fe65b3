// Stand-in for the live-chat SDK's message entity (vendor SDK, not served): one message of the conversation with
// its delivery state, as the chat screen and its view holders read it (getStatus, Status, Status.isFailed), and the
// kinds, positions and parts of a message that the SDK's message use cases (app/messages/usecase) take.
package com.zoho.livechat.android.modules.messages.domain.entities;

public final class Message {

    public enum Status {
        Sending, Uploading, Sent, Failure;

        public static boolean isFailed(Status status) {
            return status == Failure;
        }
    }

    /** The kinds of message; the chat screen sends text. */
    public enum Type {
        Text
    }

    /** The first or the last message of a conversation. */
    public enum Position {
        Top, Bottom
    }

    /** A file sent with a message. */
    public static final class Attachment {
    }

    /** A message's extra data (chained messages, form values). */
    public static final class Extras {
    }

    /** The message a message answers. */
    public static final class RespondedMessage {
    }

    private final String clientId;
    private final String text;
    private final boolean fromVisitor;
    private volatile Status status;
    private volatile String id;
    private volatile long serverTime;

    public Message(String clientId, String text, boolean fromVisitor, Status status) {
        this.clientId = clientId;
        this.text = text;
        this.fromVisitor = fromVisitor;
        this.status = status;
    }

    public String getClientId() {
        return clientId;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isFromVisitor() {
        return fromVisitor;
    }

    public Status getStatus() {
        return status;
    }

    public long getServerTime() {
        return serverTime;
    }

    /** The service stored it: it now has the service's id and time. */
    public void sent(String id, long serverTime) {
        this.id = id;
        this.serverTime = serverTime;
        this.status = Status.Sent;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
