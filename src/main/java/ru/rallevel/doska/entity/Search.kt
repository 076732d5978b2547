/*
 * Holds a set of listing search filters: the selected category, subcategory and rubric, a text
 * query, price and full-space ranges, media and video flags, option selections and a sort value.
 * deepCopy builds a copy whose nested objects and option lists are new instances, so editing the
 * copy leaves the source unchanged. Parcelable support writes every field in a fixed order in
 * writeToParcel, and createFromParcel reads them back in that same order. Each nullable non-string
 * field is preceded by an int flag, 0 for null and 1 for present.
 */
package ru.rallevel.doska.entity

import android.os.Parcel
import android.os.Parcelable

data class Search(
    var category: Category? = null,

    var subcategory: Subcategory? = null,

    var rubric: Rubric? = null,

    var query: String? = null,

    var minPrice: Int? = null,

    var maxPrice: Int? = null,

    var hasMedia: Boolean = false,

    var hasVideo: Boolean = false,

    var options: HashMap<Int, List<Int>>? = null,

    var minFullSpace: Int? = null,

    var maxFullSpace: Int? = null,

    var uid: String? = null,

    var sort: Int? = null,
) : Parcelable {

    /**
     * Unlike the generated copy, which shares nested references, the defaults here rebuild
     * Category, Subcategory, Rubric and each option list. An empty options map becomes null, so {}
     * copies as null. Any argument passed explicitly replaces the copied default.
     */
    fun deepCopy(
        category: Category? = this.category?.let { Category(it.id, it.name) },
        subcategory: Subcategory? = this.subcategory?.let { Subcategory(it.id, it.name) },
        rubric: Rubric? = this.rubric?.let { Rubric(it.id, it.name) },
        query: String? = this.query,
        minPrice: Int? = this.minPrice,
        maxPrice: Int? = this.maxPrice,
        hasMedia: Boolean = this.hasMedia,
        hasVideo: Boolean = this.hasVideo,
        options: HashMap<Int, List<Int>>? = this.options?.takeIf { it.isNotEmpty() }?.let { map -> map.entries.associateTo(hashMapOf()) { entry -> entry.key to entry.value.let { ArrayList(it) } } },
        minFullSpace: Int? = this.minFullSpace,
        maxFullSpace: Int? = this.maxFullSpace,
        uid: String? = this.uid,
        sort: Int? = this.sort,
    ) = Search(category, subcategory, rubric, query, minPrice, maxPrice, hasMedia, hasVideo, options, minFullSpace, maxFullSpace, uid, sort)


    data class Category(
        val id: Int,
        val name: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Category> {
            /**
             * The name is written with writeString, and a null read here throws.
             */
            override fun createFromParcel(parcel: Parcel) = Category(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
        }
    }

    data class Subcategory(
        val id: Int,
        val name: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Subcategory> {
            override fun createFromParcel(parcel: Parcel) = Subcategory(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<Subcategory?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
        }
    }

    data class Rubric(
        val id: Int,
        val name: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Rubric> {
            override fun createFromParcel(parcel: Parcel) = Rubric(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<Rubric?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<Search> {
        override fun createFromParcel(parcel: Parcel): Search {
            // Reads must follow the writeToParcel order exactly, because a single missed or extra
            // readInt shifts every later field. The last four positional arguments are
            // minFullSpace, maxFullSpace, uid and sort.
            return Search(
                category = if (parcel.readInt() == 0) null else Category.createFromParcel(parcel),
                subcategory = if (parcel.readInt() == 0) null else Subcategory.createFromParcel(parcel),
                rubric = if (parcel.readInt() == 0) null else Rubric.createFromParcel(parcel),
                query = parcel.readString(),
                minPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                maxPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                hasMedia = parcel.readInt() != 0,
                hasVideo = parcel.readInt() != 0,
                options = if (parcel.readInt() == 0) null else hashMapOf<Int, List<Int>>().apply {
                    // Option layout is the entry count, then for each entry its key, its list size
                    // and its elements. For example, {3: [5, 7]} is written as 1, 3, 2, 5, 7 after
                    // the presence flag.
                    repeat(parcel.readInt()) {
                        this[parcel.readInt()] = mutableListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Search?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // run rebinds this to the nullable value. A null value writes only the 0 flag, while a
        // present one writes 1 followed by the nested object's own fields.
        category.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            }
        }
        subcategory.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            }
        }
        rubric.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            }
        }
        // writeString accepts null, so query carries no separate presence flag.
        dest.writeString(query)
        minPrice.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        maxPrice.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        // Booleans are stored as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (hasMedia) 1 else 0)
        dest.writeInt(if (hasVideo) 1 else 0)
        options.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(size)
                // HashMap iteration order can vary, but the reader puts entries back by key, so
                // order does not change the result.
                forEach { (key, value) ->
                    dest.writeInt(key)
                    dest.writeInt(value.size)
                    value.forEach { dest.writeInt(it) }
                }
            }
        }
        minFullSpace.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        maxFullSpace.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        // Like query, uid relies on writeString handling null.
        dest.writeString(uid)
        // Sort is written last and so must stay the final read in createFromParcel.
        sort.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
    }
}
