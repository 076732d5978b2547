/*
 * Shared Kotlin extension and helper functions for the app's views, fragments, intents, search
 * state, post data and query strings. Most are independent one-step wrappers over Android and
 * library calls such as Html, Glide, InputMethodManager, ConnectivityManager, PackageManager and
 * threeten time types. Search and PostRequest each get two helpers that work together: set fills
 * the first empty category level, and type reports the deepest filled one. The categories helpers
 * build on Search.type. Query-string parsing comes in Uri and raw-String forms that both map
 * option and suboption ids to integer value lists.
 */
package ru.rallevel.doska.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import ru.rallevel.doska.R
import ru.rallevel.doska.entity.BannerAdvs
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.system.ResourceManager

fun Context.color(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.drawable(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/**
 * On API 24 and later the legacy flag mode is used; older devices fall back to the one-argument
 * overload, whose deprecation warning is suppressed here.
 */
fun String.parseAsHtml(): Spanned {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    }

    @Suppress("DEPRECATION")
    return Html.fromHtml(this)
}

fun String.asCorrectUrl(): String = if (!(startsWith("http://") || startsWith("https://"))) {
    "http://$this"
} else {
    this
}

// Целое число из строки без пробелов, иначе null
fun String?.getArg(): Int? = when {
    // Spaces are stripped twice, once for the match and once for the parse. For example, "1 024"
    // gives 1024, while "-5", "" and null give null.
    this?.filterNot { it == ' ' }?.matches("^[0-9]+$".toRegex()) == true -> this.filterNot { it == ' ' }.toInt()
    else -> null
}

/**
 * Builds a map from option id to integer values read from repeated query parameters, such as
 * ?12=3&12=5 giving 12 to [3, 5]. Suboption ids are only looked up under a main option that
 * produced a non-empty list.
 */
fun Uri.getSearchOptions(options: List<Option>): HashMap<Int, List<Int>> {
    val result = hashMapOf<Int, List<Int>>()
    for (mainOption in options) {
        this.getQueryParameters(mainOption.id.toString()).let { list ->
            if (list.isNotEmpty()) {
                // Empty parameter entries are dropped before conversion, so a key given only as
                // "12=" adds nothing to the map.
                if (list.filter { !it.isNullOrEmpty() }.map { it.toInt() }.isNotEmpty()) {
                    result[mainOption.id] = list.filter { !it.isNullOrEmpty() }.map { it.toInt() }
                    mainOption.values.forEach { possibleValues ->
                        if (possibleValues.suboptions.isNotEmpty()) {
                            possibleValues.suboptions.forEach { suboption ->
                                this.getQueryParameters(suboption.id.toString()).let { list ->
                                    if (list.isNotEmpty()) {
                                        if (list.filter { !it.isNullOrEmpty() }.map { it.toInt() }.isNotEmpty()) {
                                            result[suboption.id] = list.filter { !it.isNullOrEmpty() }.map { it.toInt() }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    return result
}

/**
 * Builds an anchor that opens targetUrl in a new window, wrapping a full-width block image taken
 * from alternateMediaUrl.
 */
fun BannerAdvs.html(): String =
    """<a href="$targetUrl" target="_blank"><img src="$alternateMediaUrl" width="100%" style="display:block"></a>"""

/**
 * The resource string is a template whose {x}, {y} and {z} placeholders receive longitude,
 * latitude and zoom, in that order.
 */
fun Resources.mapUrl(latitude: Double, longitude: Double, zoomLevel: Int): String =
    this.getString(R.string.dgis_static_map_url)
        .replace("{x}", "${longitude}")
        .replace("{y}", "${latitude}")
        .replace("{z}", "$zoomLevel")

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * False maps to GONE rather than INVISIBLE, so a hidden view gives up its layout space.
 */
fun View.visible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun ViewBinding.visible(visible: Boolean) {
    this.root.visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.showTextOrHide(text: String?, parseAsHtml: Boolean = false) {
    this.text = if (parseAsHtml) text?.parseAsHtml() else text
    // Visibility is decided from the raw argument, not the parsed text. A null, empty or blank
    // string hides the view.
    this.visible(!text.isNullOrBlank())
}

/**
 * Formats an epoch-millisecond time as a relative phrase using plural resources. It falls back to
 * an ISO date such as 2020-01-31 once the time is a week or more in the past.
 */
fun Long.humanTime(resources: Resources): String {
    var result = ""
    val localDateTime = ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(this),
        ZoneId.systemDefault()
    ).toLocalDateTime()
    // Whole seconds between the stamp, taken in the device's default zone, and now.
    val time =
        Duration.between(localDateTime, LocalDateTime.now()).seconds

    when {
        time == 0L -> result = resources.getString(R.string.time_now)
        time < 60 -> result =
            resources.getQuantityString(R.plurals.time_sec, time.toInt(), time).let {
                resources.getString(R.string.time_ago, it)
            }

        // Each band divides by its unit and truncates. For example, 5400 seconds fails the
        // under-3600 check and gives 5400 / 3600 = 1 hour.
        time < 3600 -> result =
            (time / 60).let { min ->
                resources.getQuantityString(R.plurals.time_min, min.toInt(), min).let {
                    resources.getString(R.string.time_ago, it)
                }
            }

        time < 86400 -> result =
            (time / 3600).let { hours ->
                resources.getQuantityString(R.plurals.time_hour, hours.toInt(), hours).let {
                    resources.getString(R.string.time_ago, it)
                }
            }

        // Anything from 604800 seconds, which is seven days, upward goes to the else branch and
        // shows the plain local date.
        time < 604800 -> result =
            (time / 86400).let { day ->
                resources.getQuantityString(R.plurals.time_day, day.toInt(), day).let {
                    resources.getString(R.string.time_ago, it)
                }
            }

        else -> result = (localDateTime.toLocalDate().toString())
    }

    return result
}

/**
 * The same placeholder drawable shows while loading and on failure, including a null url. A passed
 * context takes priority over the view's own.
 */
fun ImageView.loadImage(url: String?, ctx: Context? = null) {
    Glide.with(ctx ?: this.context)
        .load(url)
        .placeholder(R.drawable.bg_placeholder)
        .error(R.drawable.bg_placeholder)
        .centerCrop()
        .into(this)
}

/**
 * A null link does nothing. Only ActivityNotFoundException is caught, so other exceptions from the
 * start still propagate.
 */
fun Fragment.tryOpenLink(link: String?) {
    link?.let {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link.
        }
    }
}

/**
 * Wraps a plain-text send in a chooser titled from share_to; null text opens nothing. The Activity
 * variant below behaves the same way.
 */
fun Fragment.shareText(text: String?) {
    text?.let {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, it)
        }

        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to)))
    }
}

fun Activity.shareText(text: String?) {
    text?.let {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, it)
        }

        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to)))
    }
}

/**
 * Does nothing when the fragment has no view, since the window token is taken from that view.
 */
fun Fragment.hideKeyboard() {
    view?.let {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun Fragment.showToastMessage(message: String, html: Boolean = false) =
    Toast.makeText(context, if (html) message.parseAsHtml() else message, Toast.LENGTH_LONG).show()

@Suppress("DEPRECATION")
fun Fragment.showKeyboard(view: EditText) {
    // The input method is only asked to show when the field actually took focus. SHOW_FORCED is
    // deprecated, hence the suppression on the function.
    if (view.requestFocus()) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}

/**
 * getPackageInfo throws NameNotFoundException for an unknown package, and that exception becomes
 * the false result.
 */
fun Fragment.isPackageInstalled(packageName: String): Boolean {
    return try {
        requireContext().packageManager?.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * True when at least one activity can handle the intent, which is worth checking before
 * startActivity to avoid ActivityNotFoundException.
 */
fun Fragment.isIntentSafe(intent: Intent): Boolean {
    return intent.resolveActivity(requireContext().packageManager) != null
}

/** A page-built intent may only resolve like a browsable link and carries no URI permission grants. */
fun Intent.asBrowsable(): Intent = addCategory(Intent.CATEGORY_BROWSABLE).apply {
    component = null
    selector = null
    // Clears only the four URI-grant bits by ANDing with their inverted union, leaving every other
    // flag as it was.
    flags = flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
}

/**
 * Reports the deepest filled level, checking rubric first, so a Search with both category and
 * rubric set is RUBRIC.
 */
fun Search.type(): CategoryType {
    return when {
        rubric != null -> CategoryType.RUBRIC
        subcategory != null -> CategoryType.SUBCATEGORY
        category != null -> CategoryType.CATEGORY
        else -> CategoryType.NONE
    }
}

/**
 * Fills only the first null level in category, subcategory, rubric order. When all three are set,
 * the call changes nothing.
 */
operator fun Search.set(id: Int, name: String) {
    when {
        category == null -> category = Search.Category(id, name)
        subcategory == null -> subcategory = Search.Subcategory(id, name)
        rubric == null -> rubric = Search.Rubric(id, name)
    }
}

fun PostRequest.type(): CategoryType {
    return when {
        rid != null -> CategoryType.RUBRIC
        sid != null -> CategoryType.SUBCATEGORY
        cid != null -> CategoryType.CATEGORY
        else -> CategoryType.NONE
    }
}

/**
 * Same fill order as Search.set, applied to the cid, sid and rid ids.
 */
fun PostRequest.set(id: Int) {
    when {
        cid == null -> cid = id
        sid == null -> sid = id
        rid == null -> rid = id
    }
}

fun GoogleApiAvailability.isGoogleServicesAvailable(context: Context): Boolean {
    val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    // An installed Play services build that only needs an update still counts as available.
    return resultCode == ConnectionResult.SUCCESS || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
}

/**
 * Both the empty string and the literal text "null" yield an empty list; otherwise "1,2,3" gives
 * [1, 2, 3].
 */
fun String.toListInt(): List<Int> {
    return if (this != "null" && this.isNotEmpty()) {
        this.split(",").map { it.toInt() }
    } else {
        emptyList()
    }
}

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // On API 29 and later, only cellular, Wi-Fi or Ethernet transports on the active network count
    // as connected; any other case returns false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
        }
    } else {
        // Before API 29, the deprecated NetworkInfo connection flag decides.
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            return true
        }
    }
    return false
}

/**
 * With no category chosen, a fixed "all categories" label is returned; for a rubric-level search,
 * the result is an empty string.
 */
fun categoriesName(search: Search): String? = when (search.type()) {
    CategoryType.NONE -> "Все категории"
    CategoryType.CATEGORY -> search.category?.name
    CategoryType.SUBCATEGORY -> search.subcategory?.name
    else -> ""
}

/**
 * A rubric-level search gives null, while no selection and a category selection both map to
 * CATEGORY_TYPE.
 */
fun categoriesType(search: Search): QuickFilterType? = when (search.type()) {
    CategoryType.NONE -> QuickFilterType.CATEGORY_TYPE
    CategoryType.CATEGORY -> QuickFilterType.CATEGORY_TYPE
    CategoryType.SUBCATEGORY -> QuickFilterType.SUBCATEGORY_TYPE
    else -> null
}

/**
 * Returns -1 both when nothing is chosen and at rubric level; otherwise it returns the id of the
 * category or subcategory.
 */
fun categoriesId(search: Search): Int? = when (search.type()) {
    CategoryType.NONE -> -1
    CategoryType.CATEGORY -> search.category?.id
    CategoryType.SUBCATEGORY -> search.subcategory?.id
    else -> -1
}

// The same three as extensions, for callers that write search.categoriesName()
@JvmName("categoriesNameOf") fun Search.categoriesName() = categoriesName(this)
@JvmName("categoriesTypeOf") fun Search.categoriesType() = categoriesType(this)
@JvmName("categoriesIdOf") fun Search.categoriesId() = categoriesId(this)

/**
 * 1 uses one_post, 2 to 4 use couple_of_posts, and every other value, including 0 and 21, uses
 * many_posts.
 */
fun Int.toPostCountString(resourceManager: ResourceManager): String {
    return when (this) {
        1 -> this.toString() + resourceManager.getString(R.string.one_post)
        in 2..4 -> this.toString() + resourceManager.getString(R.string.couple_of_posts)
        else -> this.toString() + resourceManager.getString(R.string.many_posts)
    }
}

// Цена за квадратный метр по общей площади, только для отдельных рубрик
fun priceSquareMeter(post: PostData): String {
    // Only this fixed set of category, subcategory and rubric id combinations gets a per-metre
    // price; every other post returns an empty string.
    if (post.categoryId == 139 && (
            (post.subcategoryId == 270 && post.rubricId == 326) ||
                (post.subcategoryId == 271 && post.rubricId == 328) ||
                (post.subcategoryId == 272 && post.rubricId == 330) ||
                (post.subcategoryId == 277 && post.rubricId == 340))
    ) {
        if (post.options.orEmpty().isNotEmpty()) {
            post.options.orEmpty().forEach { option ->
                if (option.title == "Общая площадь" && post.price != null) {
                    // Only digits are kept, and an area that is missing or parses to zero ends
                    // with an empty result, which keeps the division from dividing by zero.
                    val area = option.value.filter { it.isDigit() }
                    if ((area.toIntOrNull() ?: 0) == 0) return ""
                    val price = post.price!!.filter { it.isDigit() }
                    // Integer division truncates. For example, a price of "3 000 000" and an area
                    // of "60" give 50000.
                    return (price.toInt() / area.toInt()).let {
                        val symbols: DecimalFormatSymbols = DecimalFormatSymbols().apply {
                            groupingSeparator = ' '
                        }

                        // Groups thousands with a space, so 50000 is shown as "50 000 руб./м²".
                        DecimalFormat("###,###", symbols).format(it) + " руб./м²"
                    }
                }
            }
        }
    }
    return ""
}

fun String.getIntValue(key: String): Int? {
    // The lookbehind takes the run of digits and plus signs right after key=. For example,
    // "a=1&price=2500" with key price gives 2500, and an absent key gives null.
    return (Regex("(?<=$key=)[\\d+]+").find(this)?.value ?: return null).filter { it.isDigit() }
        .toInt()
}

fun String.getStringValue(key: String): String? {
    // Takes everything up to the next ampersand and turns plus signs into spaces. For example,
    // "q=red+car&x=1" with key q gives "red car".
    return Regex("(?<=$key=)[^&]+").find(this)?.value?.replace("+", " ")
}

// The same as plain functions, for callers that write getIntValue(params, key)
@JvmName("getIntValueOf") fun getIntValue(params: String, key: String) = params.getIntValue(key)
@JvmName("getStringValueOf") fun getStringValue(params: String, key: String) = params.getStringValue(key)
@JvmName("getSearchOptionsOf") fun getSearchOptions(params: String, options: List<Option>) = params.getSearchOptions(options)

/**
 * Same shape as the Uri version, but it reads a raw string through getOptionParameters. Every
 * captured value is converted with toInt, with no filtering of blanks.
 */
fun String.getSearchOptions(options: List<Option>): HashMap<Int, List<Int>> {
    val result = hashMapOf<Int, List<Int>>()
    for (mainOption in options) {
        this.getOptionParameters(mainOption.id.toString()).let { list ->
            if (list.isNotEmpty()) {
                result[mainOption.id] = list.map { it.toInt() }
                mainOption.values.forEach { possibleValues ->
                    if (possibleValues.suboptions.isNotEmpty()) {
                        possibleValues.suboptions.forEach { suboption ->
                            this.getOptionParameters(suboption.id.toString()).let {
                                if (it.isNotEmpty()) {
                                    result[suboption.id] = it.map { it.toInt() }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    return result
}

// Все значения ключа из строки вида <id>=значение&<id>=значение
fun String.getOptionParameters(key: String): List<String> {
    // The negative lookbehind requires the key to begin the string or follow ? or &. For example,
    // "12=3&112=7&12=5" with key 12 gives ["3", "5"].
    return Regex("(?<![^?&])$key=([^&]+)").findAll(this).map { it.groupValues[1] }.toList()
}

fun String.convertIntentUriToMarketUri(): String? = try {
    val uri = Uri.parse(this)

    if (uri.scheme == "https" && uri.host == "play.google.com" && uri.path == "/store/apps/details") {
        val id = uri.getQueryParameter("id")
        if (!id.isNullOrEmpty()) {
            "market://details?id=${id}"
        } else {
            null
        }
    } else {
        null
    }
} catch (t: Exception) {
    null
}
