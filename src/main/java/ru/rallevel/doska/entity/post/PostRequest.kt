/*
 * Carries the fields of a post and lets it pass between Android components as a Parcelable. It
 * also offers a copy method that rebuilds the nested lists and the option map. writeToParcel and
 * createFromParcel share one positional format: every field in declaration order, with nullable
 * numbers and booleans prefixed by an Int presence flag, strings written directly, and collections
 * written as flag, size, then elements. Any field that is added or reordered must change both
 * methods in the same way, or every later read shifts and yields wrong values.
 */
package ru.rallevel.doska.entity.post

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields are mutable and nullable. servicePack and region start with non-null defaults, so a
 * request built without them still carries those values through parcelling.
 */
data class PostRequest(
    var id: Int? = null,
    var cid: Int? = null,
    var sid: Int? = null,
    var rid: Int? = null,
    var phone: String? = null,
    var username: String? = null,
    var hasWhatsapp: Boolean? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var price: String? = null,
    var title: String? = null,
    var text: String? = null,
    var servicePack: Int? = 13,
    var region: String? = "yakutsk",
    var type: String? = null,
    var uploadedVideos: List<PostVideo>? = null,
    var options: HashMap<Int, Int>? = null,
    var uploadedImages: List<UploadImage>? = null,
    var fullSpace: Int? = null,
) : Parcelable {

    /**
     * Parcels as two raw Ints, id then value, with no presence flag because neither can be null.
     */
    data class Option(val id: Int, var value: Int) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the creator through the static field named CREATOR, which this named
         * companion object supplies.
         */
        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PostRequest> {
        override fun createFromParcel(parcel: Parcel): PostRequest {
            // Reads in exactly the order writeToParcel writes. Each presence flag is read first
            // inside the if condition, and the value is read only when the flag is non-zero. For
            // example, id = 5 arrives as 1, 5 and is read back as 5, while a null id is a single 0
            // and consumes nothing more.
            return PostRequest(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                cid = if (parcel.readInt() == 0) null else parcel.readInt(),
                sid = if (parcel.readInt() == 0) null else parcel.readInt(),
                rid = if (parcel.readInt() == 0) null else parcel.readInt(),
                phone = parcel.readString(),
                username = parcel.readString(),
                hasWhatsapp = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                price = parcel.readString(),
                title = parcel.readString(),
                text = parcel.readString(),
                servicePack = if (parcel.readInt() == 0) null else parcel.readInt(),
                region = parcel.readString(),
                type = parcel.readString(),
                uploadedVideos = if (parcel.readInt() != 0) {
                    // The size follows the presence flag, as in writeToParcel. A written empty
                    // list has flag 1 and size 0, so it comes back as an empty list, not null.
                    val size = parcel.readInt()
                    val videoList = arrayListOf<PostVideo>()
                    repeat(size) {
                        // Each element reads itself through PostVideo's creator, so it must
                        // consume exactly what PostVideo.writeToParcel wrote, or the options that
                        // follow are misread.
                        videoList.add(PostVideo.CREATOR.createFromParcel(parcel))
                    }
                    videoList
                } else null,
                options = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val optionMap = hashMapOf<Int, Int>()
                    repeat(size) {
                        val id = parcel.readInt()
                        val value = parcel.readInt()
                        // Pairs were written key then value, and the written map's keys were
                        // distinct, so no entry is overwritten here. A map {3: 7} is read from 1,
                        // 1, 3, 7.
                        optionMap[id] = value
                    }
                    optionMap
                } else null,
                uploadedImages = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val imageList = arrayListOf<UploadImage>()
                    repeat(size) {
                        imageList.add(UploadImage.CREATOR.createFromParcel(parcel))
                    }
                    imageList
                } else null,
                fullSpace = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PostRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nullable numeric and boolean fields follow one pattern: flag 1 then the value, or a lone 0.
     * Strings rely on writeString, which records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        cid?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        sid?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        rid?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(phone)
        parcel.writeString(username)
        // A present value takes two Ints: false becomes 1, 0 and decodes as false, whereas null is
        // just 0.
        hasWhatsapp?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // The flag is an Int even though the value is a Double, so the reader must call readInt
        // before readDouble.
        latitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        longitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(price)
        parcel.writeString(title)
        parcel.writeString(text)
        servicePack?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(region)
        parcel.writeString(type)

        // Elements are written with the same flags passed in, in list order, so the reader
        // rebuilds the list in the same order.
        uploadedVideos?.let { videoList ->
            parcel.writeInt(1)
            parcel.writeInt(videoList.size)
            for (video in videoList) {
                video.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        options?.let { optionMap ->
            parcel.writeInt(1)
            parcel.writeInt(optionMap.size)
            // Entries go out in the map's iteration order, which need not match insertion order.
            // The reader only reinserts them, so the order does not affect the result.
            for (option in optionMap) {
                parcel.writeInt(option.key)
                parcel.writeInt(option.value)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        uploadedImages?.let { imageList ->
            parcel.writeInt(1)
            parcel.writeInt(imageList.size)
            for (image in imageList) {
                image.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        fullSpace?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    // Collections are copied element by element; empty ones become null.
    fun deepCopy(
        id: Int? = this.id,
        cid: Int? = this.cid,
        sid: Int? = this.sid,
        rid: Int? = this.rid,
        phone: String? = this.phone,
        username: String? = this.username,
        hasWhatsapp: Boolean? = this.hasWhatsapp,
        latitude: Double? = this.latitude,
        longitude: Double? = this.longitude,
        price: String? = this.price,
        title: String? = this.title,
        text: String? = this.text,
        servicePack: Int? = this.servicePack,
        region: String? = this.region,
        type: String? = this.type,
        uploadedVideos: List<PostVideo>? = this.uploadedVideos?.takeIf { it.isNotEmpty() }
            ?.map { video -> PostVideo(video.url, video.thumb, video.fileId, video.fileName, video.metadata) },
        options: HashMap<Int, Int>? = this.options?.takeIf { it.isNotEmpty() }?.let { hashMapOf(*it.toList().toTypedArray()) },
        uploadedImages: List<UploadImage>? = this.uploadedImages?.takeIf { it.isNotEmpty() }
            ?.map { uploadImage ->
                UploadImage(
                    thumbRelativeUrl = uploadImage.thumbRelativeUrl,
                    previewRelativeUrl = uploadImage.previewRelativeUrl,
                    normalRelativeUrl = uploadImage.normalRelativeUrl,
                    originalRelativelUrl = uploadImage.originalRelativelUrl,
                    cleanRelativeUrl = uploadImage.cleanRelativeUrl,
                )
            },
        fullSpace: Int? = this.fullSpace,
    ): PostRequest {
        // The parameter defaults are evaluated against this instance, so a caller changes only the
        // fields it names. Scalar and string values are shared as they are, while the defaulted
        // collections are freshly built.
        return PostRequest(
            id = id,
            cid = cid,
            sid = sid,
            rid = rid,
            phone = phone,
            username = username,
            hasWhatsapp = hasWhatsapp,
            latitude = latitude,
            longitude = longitude,
            price = price,
            title = title,
            text = text,
            servicePack = servicePack,
            region = region,
            type = type,
            uploadedVideos = uploadedVideos,
            options = options,
            uploadedImages = uploadedImages,
            fullSpace = fullSpace,
        )
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
