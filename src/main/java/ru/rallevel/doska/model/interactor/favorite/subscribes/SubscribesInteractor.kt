/*
 * Wraps the subscriptions repository so that every server call that succeeds also updates the
 * locally stored set of subscription tokens. Fetching replaces the local set with the server list,
 * subscribing adds the returned token, and unsubscribing removes it. isSubscribe only reads that
 * local set and makes no server call.
 */
package ru.rallevel.doska.model.interactor.favorite.subscribes

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import okhttp3.ResponseBody
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.subscribe.Subscribe
import ru.rallevel.doska.entity.subscribe.SubscribeResponse
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.repository.favorite.subscribes.SubscribesRepository
import javax.inject.Inject

class SubscribesInteractor @Inject constructor(
	private val subscribeRepository: SubscribesRepository
) {

	/**
	 * On success the local set is cleared before each returned token is added again, so tokens
	 * missing from the server list are dropped. Each token is also unsubscribed from its messaging
	 * topic.
	 */
	fun getSubscribes(): Single<List<Subscribe>> {
		return subscribeRepository.getSubscribes()
			.doOnSuccess {
				subscribeRepository.clear()
				for (subscribe in it) {
					FirebaseMessaging.getInstance().unsubscribeFromTopic(subscribe.token)
					subscribeRepository.setSubscribe(subscribe.token)
				}
			}
	}

	/**
	 * hasMedia is sent only when it is true, because takeIf turns false into null.
	 */
	fun subscribe(search: Search): Single<SubscribeResponse> {
		return subscribeRepository.subscribe(
			SubscribeRequest(
				search.category?.id,
				search.subcategory?.id,
				search.rubric?.id,
				search.query,
				search.minPrice,
				search.maxPrice,
				search.hasMedia.takeIf { it },
				search.minFullSpace,
				search.maxFullSpace,
				// Option ids are sent as string keys; an empty map is sent when there are no options
				search.options
					?.mapKeysTo(HashMap<String, List<Int>>()) { it.key.toString() }
					?: HashMap<String, List<Int>>()
			)
		).doOnSuccess {
			subscribeRepository.setSubscribe(it.token)
		}
	}

	/**
	 * The local token is removed only after the server call succeeds, so on error it stays
	 * recorded.
	 */
	fun unsubscribe(token: String): Single<ServerResponse<ResponseBody>> {
		return subscribeRepository.unsubscribe(token)
			.doOnSuccess {
				subscribeRepository.removeSubscribe(token)
			}
	}

	fun isSubscribe(token: String): Boolean = subscribeRepository.isSubscribe(token)


	data class SubscribeRequest(
		val cid: Int? = null,
		val sid: Int? = null,
		val rid: Int? = null,
		val query: String? = null,
		val minPrice: Int? = null,
		val maxPrice: Int? = null,
		val hasMedia: Boolean? = null,
		val minFullSpace: Int? = null,
		val maxFullSpace: Int? = null,
		val options: HashMap<String, List<Int>>? = null,
	)

}
