/*
 * Declares the two notification commands the messaging presenter sends. Under OneExecution each
 * runs once on an attached view and is not replayed afterwards.
 */
package ru.rallevel.doska.presentation.message

import android.content.Intent

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MessagingServiceView: MvpView {
    fun createNotificationChannel(channelId: String, channelName: String)
    fun showMessage(channelId: String, messageId: Int, title: String, body: String, intent: Intent)
}
