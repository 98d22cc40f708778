/*
 * Wraps a single Message and hands its avatar, text, nickname and host flag to a view through
 * read-only getters, holding no other state.
 */
package app.lantaren.create2

import androidx.lifecycle.ViewModel
import space.garlario.x.module.lantaren.bean.Message

class MessageViewModel(
    message: Message
) : ViewModel(){

    private val message = message

    fun getAvatar() : String?{
        return message.avatar
    }

    fun getMessage() : String?{
        return message.message
    }

    fun getNickname() : String?{
        return message.nickname
    }

    fun isHost() : Boolean{
        return message.isHost
    }
}
