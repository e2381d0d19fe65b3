/*
 * Converts domain chat Message objects into Room MessageEntity rows, turning nested objects into
 * JSON strings with the given Gson. toRoomEntity first builds the info, encrypted, markdown and
 * display-name JSON and then fills the entity. replyTo is converted recursively with the same Gson
 * and user id and stored as JSON. toRoomEntities applies the same conversion to each list element.
 */
package app.livechat.messages

import app.livechat.util.MarkdownParser
import app.livechat.util.formatTime
import app.livechat.util.transformText
import com.google.gson.Gson
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message

fun Message.toRoomEntity(gson: Gson, currentUserId: String): MessageEntity = with(this) {
    // Null only when infoMessage, content, comment and messageStringResourceId are all null.
    // Otherwise infoMessage is serialized if present, or else a MessageResponse.Message built from
    // the other three fields; for example, content "hi" with no infoMessage stores that wrapper
    // with content "hi".
    val infoMessageJson =
        (if (infoMessage != null || content != null || comment != null || messageStringResourceId != null) this else null)
            ?.let {
                gson.toJson(
                    infoMessage ?: MessageResponse.Message(
                        content = content,
                        comment = comment,
                        messageStringResourceId = messageStringResourceId
                    )
                )
            }
    // Unlike infoMessageJson, messageStringResourceId is not checked, so a message carrying only a
    // resource id gets a null encryptedMessage. transformText is applied only on the fallback
    // path; a present infoMessage is serialized unchanged.
    val encryptedInfoJson =
        (if (infoMessage != null || content != null || comment != null) this else null)
            ?.let {
                gson.toJson(
                    infoMessage ?: MessageResponse.Message(
                        content = content?.let { c -> transformText(c) },
                        comment = comment?.let { c -> transformText(c) },
                    )
                )
            }

    // Content wins over comment, so a comment is parsed as markdown only when content is null.
    val displayText = content ?: comment
    val markdownJson = displayText?.let { MarkdownParser.parse(it) }?.let { gson.toJson(it) }

    // Only the name passes through transformText; the other displayName fields are copied as they
    // are.
    val displayNameJson = displayName?.let {
        gson.toJson(it.copy(name = it.name?.let { n -> transformText(n) }))
    }

    // status is stored by its ordinal, so reordering that enum changes how existing rows are read
    // back. formattedClientTime falls back to formatTime(clientTime) when it is null.
    MessageEntity(
        acknowledgementKey = acknowledgementKey,
        conversationId = conversationId,
        chatId = chatId,
        rChatId = rChatId,
        sequenceId = sequenceId,
        messageType = messageType.stringValue,
        statusOrdinal = status.ordinal,
        id = id,
        uniqueID = uniqueID,
        infoMessage = infoMessageJson,
        encryptedMessage = encryptedInfoJson,
        markdown = markdownJson,
        sender = sender,
        displayName = displayNameJson,
        attachment = attachment?.let { gson.toJson(it) },
        meta = meta?.let { gson.toJson(it) },
        respondedMessage = respondedMessage?.let { gson.toJson(it) },
        isBot = isBot,
        isRead = isRead,
        isTyping = isTyping,
        isEdited = isEdited,
        isDeleted = isDeleted,
        replyTo = replyTo?.toRoomEntity(gson, currentUserId)?.let { gson.toJson(it) },
        timeDifferenceContent = timeDifferenceContent,
        isOwnMessage = currentUserId != null && currentUserId == sender,
        extras = extras?.let { gson.toJson(it) },
        timeEntity = MessageEntity.Time(
            serverTime = serverTime,
            clientTime = clientTime,
            previousMessageTime = previousMessageTime,
            formattedClientTime = formattedClientTime ?: formatTime(clientTime),
        ),
    )
}

/**
 * Keeps the input order and shares one Gson and user id across all elements.
 */
fun List<Message>.toRoomEntities(gson: Gson, currentUserId: String): List<MessageEntity> =
    map { it.toRoomEntity(gson, currentUserId) }
