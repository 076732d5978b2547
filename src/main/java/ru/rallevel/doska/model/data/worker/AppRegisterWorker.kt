/*
 * Registers a token with the server as a background WorkManager job and records in preferences
 * whether that worked. start enqueues one unique request that carries the token, runs only with a
 * network connection, and backs off exponentially. createWork first clears the registered flag and
 * then sends the token. It sets the flag again only when the server's JSON answers with code 0. A
 * network or parsing error asks WorkManager to retry, while a non-zero code or a missing token
 * fails the work for good.
 */
package ru.rallevel.doska.model.data.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.JsonParser
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.storage.Prefs
import toothpick.Toothpick

class AppRegisterWorker(context: Context, params: WorkerParameters) : RxWorker(
    context,
    params
) {
    @Inject
    lateinit var api: DoskaApi

    @Inject
    lateinit var prefs: Prefs

    init {
        // Injection runs in init, so api and prefs are set before WorkManager calls createWork on
        // this instance.
        Toothpick.inject(this, Toothpick.openScope("server_scope"))
    }

    override fun createWork(): Single<Result> {
        // Cleared before any outcome, so a failed, retried or cancelled attempt leaves the app
        // marked as unregistered.
        prefs.setAppRegistered(false)
        val token = inputData.getString(KEY_TOKEN) ?: return Single.just(Result.failure())
        return api.addFirebaseId(token)
            .map { response ->
                val responseCode =
                    JsonParser.parseString(response.body()?.string()).asJsonObject.get("code")
                        .asInt
                // A body of {"code":0} gives success, and {"code":3} gives failure. A null body,
                // non-JSON text or a missing "code" field throws inside map, which
                // onErrorReturnItem turns into retry.
                return@map if (responseCode == 0) {
                    prefs.setAppRegistered(true)
                    Result.success()
                } else {
                    Result.failure()
                }
            }
            .onErrorReturnItem(Result.retry())
    }

    companion object {
        private const val KEY_TOKEN = "app_register_token_arg"
        private const val REGISTER_APP = "register_app_work_name"

        fun start(token: String, context: Context) {
            val inputData = Data.Builder().putString(KEY_TOKEN, token).build()
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Retries wait 10 s at first and then double each time, to about 20 s and then 40 s.
            val request = OneTimeWorkRequest.Builder(AppRegisterWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
            // REPLACE cancels any pending or running registration under the same name, so only the
            // newest token is sent.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(REGISTER_APP, ExistingWorkPolicy.REPLACE, request)
        }

        fun stop(context: Context) {
            // Cancels by the same unique name that start uses.
            WorkManager.getInstance(context).cancelUniqueWork(REGISTER_APP)
        }
    }

}
