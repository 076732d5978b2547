/*
 * Receives push messages and token refreshes and passes both to a MessagingServicePresenter. The
 * presenter calls back into this service as its view to create channels and post notifications.
 * The Moxy delegate injects the presenter from the server_scope Toothpick scope during onCreate,
 * so that step must run before any callback reads presenter. Teardown detaches, destroys the view,
 * then destroys the delegate.
 */
package ru.rallevel.doska.model.data.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.presentation.message.MessagingServicePresenter
import ru.rallevel.doska.presentation.message.MessagingServiceView
import ru.rallevel.doska.ui.launch.MainActivity

import toothpick.Toothpick

class DoskaFirebaseMessagingService : FirebaseMessagingService(), MessagingServiceView {

    private val mvpDelegate: MvpDelegate<DoskaFirebaseMessagingService> by lazy {
        MvpDelegate(this)
    }

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Set by the delegate during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: MessagingServicePresenter

    @ProvidePresenter
    fun createPresenter(): MessagingServicePresenter = Toothpick.openScope("server_scope")
        .getInstance(MessagingServicePresenter::class.java)

    override fun onCreate() {
        super.onCreate()

        mvpDelegate.onCreate()
        mvpDelegate.onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()

        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        mvpDelegate.onDestroy()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        presenter.onNewToken(newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        presenter.onMessageReceived(remoteMessage)
    }

    override fun createNotificationChannel(channelId: String, channelName: String) {
        // Channels exist only from Android 8.0 (API 26); on older systems the channel id given to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                .apply {
                    setShowBadge(true)
                    enableLights(true)
                    enableVibration(true)
                    // The pattern alternates off and on times in milliseconds: wait 100, vibrate
                    // 200, wait 300, vibrate 400, wait 500.
                    vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                }
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun showMessage(
        channelId: String,
        messageId: Int,
        title: String,
        body: String,
        intent: Intent
    ) {
        // MainActivity replaces whatever component the presenter set, while the action and extras
        // stay.
        intent.setClass(applicationContext, MainActivity::class.java)

        // PRIORITY_MAX only affects systems before Android 8.0; on later systems the channel
        // importance applies. The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so
        // intents that differ only in extras share one PendingIntent, and the latest extras
        // replace the earlier ones. FLAG_IMMUTABLE is required from Android 12.
        val notification = NotificationCompat.Builder(this, channelId)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_message)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setContentTitle(title)
            .setContentText(body.parseAsHtml())
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body.parseAsHtml()))
            .setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()

        // Notifications posted with the same messageId replace each other instead of stacking.
        NotificationManagerCompat.from(applicationContext).notify(
            messageId,
            notification
        )
    }
}
