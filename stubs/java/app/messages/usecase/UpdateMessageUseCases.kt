// Stand-ins for two message use cases of the live-chat SDK (vendor SDK core, not served) that its ChatViewModel holds
// and the tree lacks: a message's extras and its delivery state, changed in the stand-in messages repository.
package app.messages.usecase

import repository.MessagesRepository

class UpdateMessageExtrasUseCase(val messagesRepository: MessagesRepository)

class UpdateMessageStatusUseCase2(val messagesRepository: MessagesRepository)
