/*
 * Holds one imported Message bean in a read-only property.
 */
package app.event

import space.garlario.x.module.lantaren.bean.Message

class MessageWrapper(val message: Message) {

}
