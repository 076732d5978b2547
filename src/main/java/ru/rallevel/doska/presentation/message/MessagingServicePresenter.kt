/*
 * Turns incoming push data into a stored Message and a system notification, and passes refreshed
 * push tokens on for registration. Data flows from onMessageReceived into handleMessage, which
 * checks the required keys and auth state, builds a MessageType and saves the message. Only after
 * the save does it ask the view state to create a channel and show the notification. Auth state is
 * read from AuthHolder on every call.
 */
package ru.rallevel.doska.presentation.message

import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage

import java.io.Serializable

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.R
import ru.rallevel.doska.entity.message.MessageType
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.model.data.worker.AppRegisterWorker
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.interactor.message.MessageInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.launch.MainActivity

import timber.log.Timber

@InjectViewState
class MessagingServicePresenter @Inject constructor(
        private val context: Context,
        private val messageInteractor: MessageInteractor,
        private val authInteractor: AuthInteractor,
        private val authHolder: AuthHolder,
        private val resourceManager: ResourceManager,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<MessagingServiceView>() {

    companion object {
        /**
         * Sentinel group id meaning there is no usable groupId; it selects the default
         * notification channel.
         */
        private const val DEFAULT_GROUP_ID = -100
    }

    fun onNewToken(token: String) {
        // Registration runs only for a signed-in user; with a null or empty auth token the new
        // push token is ignored.
        if (authHolder.token.isNullOrEmpty()) return
        AppRegisterWorker.start(token, context)
    }

    fun onMessageReceived(message: RemoteMessage) {
        // Only the data payload is read; a message with empty data does nothing.
        if (message.data.isNotEmpty()) {
            handleMessage(message.data)
        }
    }

    private fun handleMessage(notification: Map<String, String>) {
        Timber.i("handleMessage: %s", notification)

        val type = notification["type"] ?: return
        val title = notification["title"] ?: return
        val body = notification["body"] ?: return
        // A missing or non-numeric id becomes -1, which is still stored and reported.
        val pushId = notification["id"]?.toIntOrNull() ?: -1

        //отправляем событие о получении кастомного пуша
        if (type == "feed" || type == "profile") {
            analyticsManager.reportEvent("receivedCustomPush", hashMapOf("id" to pushId))
        }

        // Maps groupId n to -1 - n, so "5" gives -6; a missing key or a non-integer value falls
        // back to DEFAULT_GROUP_ID.
        val groupId = try {
            -1 - notification.getValue("groupId").toInt()
        } catch (ignore: Exception) {
            DEFAULT_GROUP_ID
        }
        val postId = try {
            notification.getValue("postId").toInt()
        } catch (ignore: Exception) {
            null
        }
        val params = try {
            notification.getValue("params")
        } catch (ignore: Exception) {
            null
        }
        val modalUrl = try {
            notification.getValue("modalUrl")
        } catch (ignore: Exception) {
            null
        }
        val caption = try {
            notification.getValue("caption")
        } catch (ignore: Exception) {
            null
        }
        val btnTitle = notification["btnTitle"]

        when (type) {
            "auth_code" -> {
                // auth_code is handled before the token check because it needs no signed-in user.
                // It never stores a message or shows a notification, and it is dropped if smsCode
                // is missing.
                val code = notification["smsCode"] ?: return
                authInteractor.sendPushCode(code)
                return
            }

            else -> if (authHolder.token.isNullOrEmpty()) return
        }

        if (type == "subscribe" && !authHolder.isSubscribe) return

        val time = System.currentTimeMillis()

        // Any type not listed here is dropped, and bonus is dropped when btnTitle is absent.
        val messageType = when (type) {
            "post" -> MessageType.Post(postId)
            "subscribe" -> MessageType.Subscribe(postId)
            "bonus" -> btnTitle?.let { MessageType.Bonus(it) } ?: return
            "feed" -> MessageType.Feed(params, modalUrl, caption)
            "profile" -> MessageType.Profile(params, modalUrl, caption)
            else -> return
        }

        val message = Message(time, title, body, messageType, pushId = pushId)

        // the id of the stored message is passed on to the notification intent
        val messageId = try {
            analyticsManager.reportEvent("push_received")
            // blockingGet waits on the calling thread for the stored id. If the save fails, the
            // error is logged and no notification is shown, although push_received has already
            // been reported.
            messageInteractor.add(message).blockingGet()
        } catch (e: Exception) {
            Timber.e(e)
            return
        }

        val channelId = if (groupId == DEFAULT_GROUP_ID) {
            resourceManager.getString(R.string.default_notification_channel_id)
        } else {
            type
        }

        val channelName = if (groupId == DEFAULT_GROUP_ID) {
            resourceManager.getString(R.string.default_notification_channel_name)
        } else {
            title
        }

        viewState.createNotificationChannel(channelId, channelName)

        // postId is cast to Serializable? because a nullable Int cannot use the Int overload of
        // putExtra.
        val intent = Intent(context, MainActivity::class.java)
                .putExtra("type", type)
                .putExtra("messageId", messageId)
                .putExtra("postId", postId as Serializable?)
                .putExtra("params", params)
                .putExtra("modalUrl", modalUrl)
                .putExtra("caption", caption)
                .putExtra("pushId", pushId)

        // groupId is passed as the messageId argument, while the intent carries the stored message
        // id under "messageId".
        viewState.showMessage(channelId, groupId, title, body, intent)
    }
}
