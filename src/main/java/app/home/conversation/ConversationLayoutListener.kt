/*
 * A stateless ConversationLayout listener that overrides no members.
 */
package app.home.conversation

import space.garlario.library.im.modules.conversation.ConversationLayout

object ConversationLayoutListener: ConversationLayout.Listener {
}
