/*
 * Defines a listing record that Gson fills from JSON by the serialized names and that Android can
 * move between components as a Parcelable. writeToParcel and Creator.createFromParcel are a pair:
 * the writer emits fields in constructor order and the reader consumes them in that same order, so
 * the two must change together. Nullable lists and the profile are written as a 0/1 presence flag
 * followed by their contents. The id-only constructor builds a stub with empty strings, zeros and
 * false flags.
 */
package ru.rallevel.doska.entity.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import ru.rallevel.doska.entity.public_profile.PublicProfile

data class PostData(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("titleView") val titleView: String,
        @SerializedName("text") val description: String? = null, // optional
        @SerializedName("categoryId") val categoryId: Int,
        @SerializedName("categoryName") val categoryName: String,
        @SerializedName("subcategoryId") val subcategoryId: Int,
        @SerializedName("subcategoryName") val subcategoryName: String,
        @SerializedName("rubricId") val rubricId: Int,
        @SerializedName("rubricName") val rubricName: String,
        @SerializedName("price") val price: String? = null, // optional
        @SerializedName("publicDate") val date: String,
        @SerializedName("views") val views: Int,
        @SerializedName("phone") val phone: String? = null, // optional
        @SerializedName("hasWhatsapp") val whatsapp: Boolean,
        @SerializedName("picsUrl") val urls: List<PostPhotoUrl>? = null, // optional
        @SerializedName("video") val videos: List<PostVideo>? = null, // optional
        @SerializedName("options") val options: List<PostOption>? = null, // optional
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("isVip") val vip: Boolean,
        @SerializedName("isExpress") val express: Boolean,
        @SerializedName("stickers") val stickers: List<PostSticker>? = null, // optional
        @SerializedName("bgColor") val bgColor: String? = null, // optional
        @SerializedName("isActive") val active: Boolean,
        @SerializedName("isOwner") val owner: Boolean,
        @SerializedName("favorites") val favsCount: Int,
        @SerializedName("soldCount") val soldCount: Int,
        @Expose @SerializedName("publicProfile") val publicProfile: PublicProfile? = null
): Parcelable {

    // Placeholder post that carries only its id
    constructor(id: Int) : this(id = id, title = "", titleView = "", categoryId = 0, categoryName = "", subcategoryId = 0, subcategoryName = "", rubricId = 0, rubricName = "", date = "", views = 0, whatsapp = false, latitude = 0.0, longitude = 0.0, vip = false, express = false, bgColor = "", active = false, owner = false, favsCount = 0, soldCount = 0, publicProfile = null)

    // Writes every field in constructor order; writeString accepts null, so the optional strings
    // need no flag of their own.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(titleView)
        parcel.writeString(description)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeInt(subcategoryId)
        parcel.writeString(subcategoryName)
        parcel.writeInt(rubricId)
        parcel.writeString(rubricName)
        parcel.writeString(price)
        parcel.writeString(date)
        parcel.writeInt(views)
        parcel.writeString(phone)
        // Booleans are stored as 1 or 0 and read back as "!= 0", so any nonzero value reads as
        // true.
        parcel.writeInt(if (whatsapp) 1 else 0)
        // A nullable list is written as flag, size, then the elements. For example, two photos
        // give 1, 2, photo0, photo1. A null list gives just 0, and an empty list gives 1, 0, so
        // empty and null stay distinct after a round trip.
        if (urls == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(urls.size)
            for (url in urls) {
                // Each element writes itself inline with no length prefix, so the reader must use
                // the matching creator to consume exactly those bytes.
                url.writeToParcel(parcel, flags)
            }
        }
        if (videos == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (video in videos) {
                video.writeToParcel(parcel, flags)
            }
        }
        if (options == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, flags)
            }
        }
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (vip) 1 else 0)
        parcel.writeInt(if (express) 1 else 0)
        if (stickers == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(stickers.size)
            for (sticker in stickers) {
                sticker.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(bgColor)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (owner) 1 else 0)
        parcel.writeInt(favsCount)
        parcel.writeInt(soldCount)
        // The profile gets a presence flag but no size, because it is a single object rather than
        // a list.
        if (publicProfile == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            publicProfile.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because no content flags are reported for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds a PostData from a parcel using positional constructor arguments. Kotlin evaluates
    // arguments left to right, so the reads happen in the same order as in writeToParcel.
    class Creator : Parcelable.Creator<PostData> {
        /**
         * "!!" on the non-null String fields throws a NullPointerException if the parcel holds
         * null at that position, such as when the writer and reader order disagree. In each "if
         * (readInt() == 0) null else List(readInt())", the flag is read first, then the size, then
         * that many elements. Photo and option elements come from parcelableCreator, while videos,
         * stickers and the profile use their CREATOR fields.
         */
        override fun createFromParcel(parcel: Parcel): PostData {
            return PostData(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readInt(), parcel.readString(), parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<PostPhotoUrl>().createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) { PostVideo.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<PostOption>().createFromParcel(parcel) },
                    parcel.readDouble(), parcel.readDouble(), parcel.readInt() != 0, parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) { PostSticker.CREATOR.createFromParcel(parcel) },
                    parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt(),
                    if (parcel.readInt() == 0) null else PublicProfile.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested length with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<PostData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostData> = Creator()
    }

}
