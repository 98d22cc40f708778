package app.event

import app.data.model.message.Message

/**
 * Holds a non-null Message that cannot be replaced after construction.
 */
class MessageWrapper(val message: Message) {

}
