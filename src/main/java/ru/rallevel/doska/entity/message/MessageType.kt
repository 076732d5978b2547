/*
 * Models each kind of message as a closed set of cases with its own payload. Each case hands its
 * fixed string key from the companion object to the base type.
 */
package ru.rallevel.doska.entity.message

/**
 * Being sealed, a when over this type can cover every case without an else branch.
 */
sealed class MessageType(val type: String) {
    data class Post(val postId: Int?) : MessageType(POST)
    data class Feed(val params: String?, val modalUrl: String?, val caption: String?) : MessageType(FEED)
    data class Profile(val params: String?, val modalUrl: String?, val caption: String?) : MessageType(PROFILE)
    data class Subscribe(val postId: Int?) : MessageType(SUBSCRIBE)
    data class Bonus(val btnTitle: String) : MessageType(BONUS)

    companion object {
        const val POST = "post"
        const val FEED = "feed"
        const val PROFILE = "profile"
        const val SUBSCRIBE = "subscribe"
        const val BONUS = "bonus"
        const val AUTH_CODE = "auth_code"
    }
}
