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

    /** The kinds of message; the chat screen sends text, a visitor's first message opens the chat as its question. */
    public enum Type {
        Text, Question, ReopenQuestion, Image, Video, Audio, File, Feedback, Article, InlineForm,
        WidgetTimeslots, WidgetSlider, WidgetRangeSlider, WidgetSingleSelection, WidgetMultiSelect, WidgetInputName,
        WidgetInputEmail, WidgetInputTelephone, WidgetInputDropdown, WidgetStarRating, WidgetLikeRating, WidgetVideo,
        WidgetImage, WidgetFileUpload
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
        /** The messages sent as one with this one; a text message has none. */
        public java.util.List<String> getChainedMessageIds() {
            return java.util.Collections.emptyList();
        }
    }

    /** What the service adds to a bot's message (its input or display cards); the local service adds nothing. */
    public static final class Meta {
        /** The bot asks to hide the chat's input field: never here. */
        public Boolean getHideInput() {
            return null;
        }

        /** A bot's card (image, title, buttons): the local service sends none. */
        public DisplayCard getDisplayCard() {
            return null;
        }

        /** A bot's input card (e.g. the number of stars to rate with): the local service sends none. */
        public InputCard getInputCard() {
            return null;
        }

        /** The data a visitor's card carries (a shared location): none here. */
        public CardData getCardData() {
            return null;
        }

        public static final class InputCard {
            private int level;
            private String placeholder;
            private String value;
            private java.util.List<String> error;
            private String label;
            private Type type;
            private com.google.gson.JsonElement slots;
            private Boolean tz;
            private com.google.gson.JsonElement options;
            private Boolean multiple;
            private int min;
            private int max;
            private String selectLabel;
            private String countryCode;
            private java.util.List<Object> values;
            private String defaultValue;

            /** A slider card's values, in order: its positions are their indices. */
            public java.util.List<Object> getValues() {
                return values;
            }

            /** The value a slider card starts on. */
            public String getDefaultValue() {
                return defaultValue;
            }

            /** The dialling code a phone card starts with. */
            public String getCountryCode() {
                return countryCode;
            }

            /** The choices the card offers (texts, or objects with an id and a text). */
            public com.google.gson.JsonElement getOptions() {
                return options;
            }

            /** Several choices may be picked. */
            public Boolean isMultiple() {
                return multiple;
            }

            public int getMinimumSelection() {
                return min;
            }

            public int getMaximumSelection() {
                return max;
            }

            /** The dropdown's prompt. */
            public String getSelectLabel() {
                return selectLabel;
            }

            /** The card's title. */
            public String getLabel() {
                return label;
            }

            /** The kind of input the card asks for (a time slot, a date and time, ...). */
            public Type getType() {
                return type;
            }

            /** The slots offered: a list, or lists by date. */
            public com.google.gson.JsonElement getTimeSlots() {
                return slots;
            }

            /** The visitor may pick the time zone. */
            public Boolean isTimeZone() {
                return tz;
            }

            /** The hint of the card's input field. */
            public String getPlaceholder() {
                return placeholder;
            }

            /** The value the field starts with. */
            public String getValue() {
                return value;
            }

            /** The texts to show when the input is refused. */
            public java.util.List<String> getError() {
                return error;
            }

            /** The stars a rating card offers. */
            public int getLevel() {
                return level;
            }
        }

        public static final class CardData {
            private Value value;

            public Value getValue() {
                return value;
            }

            /** A shared place: its map image and coordinates. */
            public static final class Value {
                private String image;
                private double latitude;
                private double longitude;

                public String getImage() {
                    return image;
                }

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }
            }
        }

        public static final class DisplayCard {
            private String image;
            private Type type;
            private LinkInfo linkInfo;

            /** The card's kind (a video card shows its link's thumbnail). */
            public Type getType() {
                return type;
            }

            /** The page or video the card links to. */
            public LinkInfo getLinkInfo() {
                return linkInfo;
            }

            public static final class LinkInfo {
                private String url;
                private String thumbnailUrl;

                public String getUrl() {
                    return url;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }
            }
            private java.util.List<Phrase> phrases;

            /** Replies the visitor can send with a tap. */
            public java.util.List<Phrase> getPhrases() {
                return phrases;
            }

            public static final class Phrase {
                private String text;

                public String getText() {
                    return text;
                }
            }

            /** The card's image address. */
            public String getImage() {
                return image;
            }
        }
    }

    /** The message a message answers. */
    public static final class RespondedMessage {

        /** A choice the visitor picked in a card: the value sent and the label shown. */
        public static final class Value {
            private final String value;
            private final String label;

            public Value(String value, String label) {
                this.value = value;
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }

            /** The labels of the choices, in order. */
            public static java.util.List<String> getLabels(java.util.List<Value> values) {
                java.util.List<String> labels = new java.util.ArrayList<>();
                for (Value v : values) labels.add(v.label);
                return labels;
            }

            @Override
            public boolean equals(Object o) {
                if (!(o instanceof Value)) return false;
                Value other = (Value) o;
                return java.util.Objects.equals(value, other.value) && java.util.Objects.equals(label, other.label);
            }

            @Override
            public int hashCode() {
                return java.util.Objects.hash(value, label);
            }
        }
    }

    private final String clientId;
    private final String text;
    private final boolean fromVisitor;
    private volatile Status status;
    private volatile String id;
    private volatile long serverTime;
    private volatile Message repliedMessage;
    private volatile boolean allMessagesFetched = true;
    private volatile boolean lastPageScrollLoaded = true;

    public Message(String clientId, String text, boolean fromVisitor, Status status) {
        this.clientId = clientId;
        this.text = text;
        this.fromVisitor = fromVisitor;
        this.status = status;
    }

    public String getClientId() {
        return clientId;
    }

    /** The message's id on this device (the sender's), by which the SDK's view model keys it. */
    public String getId() {
        return clientId;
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

    /** The id the service gave it once stored, until then the sender's. */
    public String getUniqueID() {
        return id != null ? id : clientId;
    }

    /** The conversation it belongs to: the stand-in keeps one a visitor. */
    public String getChatId() {
        return com.zoho.livechat.android.ChatService.visitorId();
    }

    public Type getType() {
        return Type.Text;
    }

    /** Who wrote an agent's reply; none for the visitor's own messages. */
    public String getAttenderId() {
        return fromVisitor ? null : "operator";
    }

    public String getAttenderType() {
        return fromVisitor ? null : "operator";
    }

    /** What the message carries: its text. */
    public Object getMessageData() {
        return text;
    }

    public Extras getExtras() {
        return null;
    }

    /** Chained messages (several files sent as one) never occur with text. */
    public boolean isChainedMessage() {
        return false;
    }

    /** A message dropped from the conversation is no longer in it (ChatService.remove). */
    public boolean isDeleted() {
        return !com.zoho.livechat.android.ChatService.messages().contains(this);
    }

    public Message getRepliedMessage() {
        return repliedMessage;
    }

    /** The same message answering another one. */
    public Message withRepliedMessage(Message replied) {
        Message copy = new Message(clientId, text, fromVisitor, status);
        copy.id = id;
        copy.serverTime = serverTime;
        copy.repliedMessage = replied;
        return copy;
    }

    public boolean isAllMessagesFetched() {
        return allMessagesFetched;
    }

    public void setAllMessagesFetched(boolean allMessagesFetched) {
        this.allMessagesFetched = allMessagesFetched;
    }

    public boolean isLastPageScrollLoaded() {
        return lastPageScrollLoaded;
    }

    public void setLastPageScrollLoaded(boolean lastPageScrollLoaded) {
        this.lastPageScrollLoaded = lastPageScrollLoaded;
    }

    /** The local service sends plain text: no meta. */
    public Meta getMeta() {
        return null;
    }

    /** The text the row shows. */
    public String getContent() {
        return text;
    }

    /** It is the conversation's newest message. */
    public boolean isLastMessage() {
        java.util.List<Message> all = com.zoho.livechat.android.ChatService.messages();
        return !all.isEmpty() && all.get(all.size() - 1) == this;
    }

    /** The time the row shows: when the service stored it, else now (still being sent). */
    public String getFormattedClientTime() {
        long time = serverTime > 0 ? serverTime : System.currentTimeMillis();
        return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(new java.util.Date(time));
    }
}
