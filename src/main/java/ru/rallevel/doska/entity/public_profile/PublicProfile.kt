/*
 * A public-profile model that Gson fills from JSON through the serialized-name annotations, and
 * that is passed between Android components as a Parcelable. Categories hold subcategories, and
 * those hold rubrics and options. Each level writes its fields in a fixed order in writeToParcel,
 * and its Parcel constructor reads them back in that same order. CREATOR delegates to that
 * constructor. Booleans travel as ints 1/0, each list is preceded by its size, and the nullable
 * categories and search are preceded by a presence flag.
 */
package ru.rallevel.doska.entity.public_profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.Option

/**
 * The Parcel constructor reads values by position, not by name. Adding or reordering a property
 * means changing both writeToParcel and that constructor in the same way, or every later field is
 * read from the wrong bytes.
 */
data class PublicProfile(
    @SerializedName(value = "isOwner")
    @Expose
    val isOwner: Boolean,
    @SerializedName(value = "isAnonym")
    @Expose
    val isAnonym: Boolean,

    @SerializedName(value = "name")
    @Expose
    val name: String,
    @SerializedName(value = "description")
    @Expose
    val description: String,
    @SerializedName(value = "avatar")
    @Expose
    val avatar: String,
    @SerializedName(value = "headerImage")
    @Expose
    var headerImage: String,

    @SerializedName(value = "isBusiness")
    @Expose
    val isBusiness: Boolean,
    @SerializedName(value = "isAgency")
    @Expose
    val isAgency: Boolean,
    @SerializedName(value = "moderatorMessage")
    @Expose
    val moderatorMessage: String,

    @SerializedName(value = "url")
    @Expose
    val url: String,

    @SerializedName("uid")
    @Expose
    val uid: String,
    @SerializedName("regDate")
    @Expose
    val regDate: String,
    @SerializedName("regDateText")
    @Expose
    val regDateText: String,

    @SerializedName("activeCount")
    @Expose
    val activeCount: Int,
    @SerializedName("archiveCount")
    @Expose
    val archiveCount: Int,

    @SerializedName(value = "categories")
    @Expose
    var categories: List<Category>? = listOf(),
    @SerializedName(value = "search")
    @Expose
    var search: Search? = null,
): Parcelable {
    /**
     * One category of the profile, with its own listing count and nested subcategories. Its parcel
     * layout is id, name, priority flag, count, then the subcategory list.
     */
    data class Category(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("isPriority")
        val priority: Boolean,
        @SerializedName("count")
        val count: Int,
        @SerializedName("subcategories")
        val subcategories: List<Subcategory>
    ): Parcelable {
        data class Subcategory(
            @SerializedName("id")
            val id: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("isPriority")
            val priority: Boolean,
            @SerializedName("count")
            val count: Int,

            @SerializedName("rubrics")
            val rubrics: List<Rubric>,
            @SerializedName("options")
            val options: List<Option>
        ): Parcelable {
            data class Rubric(
                @SerializedName("id")
                val id: Int,
                @SerializedName("name")
                val name: String,
                @SerializedName(value = "isPriority")
                val priority: Boolean,
                @SerializedName(value = "count")
                val count: Int
            ): Parcelable {
                /**
                 * Reads id, name, priority and count in the order written at 127. readString()!!
                 * throws a NullPointerException if a null name was written.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )

                companion object {
                    // @JvmField makes CREATOR a static field, which the Android Parcel machinery
                    // looks up by reflection when it recreates a Rubric.
                    @JvmField
                    val CREATOR: Parcelable.Creator<Rubric> = object : Parcelable.Creator<Rubric> {
                        override fun createFromParcel(parcel: Parcel): Rubric {
                            return Rubric(parcel)
                        }

                        // Supplies typed arrays whose slots all start out null.
                        override fun newArray(size: Int): Array<Rubric?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(id)
                    parcel.writeString(name)
                    // The reader turns any nonzero int back into true, so 1 and 0 round-trip
                    // exactly.
                    parcel.writeInt(if (priority) 1 else 0)
                    parcel.writeInt(count)
                }

                /**
                 * Returns 0 because no file descriptors are written into the parcel.
                 */
                override fun describeContents(): Int {
                    return 0
                }
            }
            /**
             * Reads the four scalars, then a rubric count and that many rubrics, then an option
             * count and that many options. For example, two rubrics and no options are read as int
             * 2, two rubric records, then int 0. Inside each let, parcel0 and parcel are the same
             * object.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.let { parcel0 ->
                    val size = parcel0.readInt()
                    // Preallocates to the read size. A corrupt negative size makes the ArrayList
                    // constructor throw IllegalArgumentException.
                    val arr = ArrayList<Rubric>(size)
                    for (i in 0 until size) {
                        arr.add(Rubric.CREATOR.createFromParcel(parcel))
                    }
                    arr
                },
                parcel.let { parcel0 ->
                    val size = parcel0.readInt()
                    val arr = ArrayList<Option>(size)
                    for (i in 0 until size) {
                        // Option's byte layout is defined by its own CREATOR and must match what
                        // options' writeToParcel emits at 187.
                        arr.add(Option.CREATOR.createFromParcel(parcel))
                    }
                    arr
                }
            ) {
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Subcategory> = object : Parcelable.Creator<Subcategory> {
                    override fun createFromParcel(parcel: Parcel): Subcategory {
                        return Subcategory(parcel)
                    }

                    override fun newArray(size: Int): Array<Subcategory?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(name)
                parcel.writeInt(if (priority) 1 else 0)
                parcel.writeInt(count)
                // The size goes first so the reader knows how many rubric records follow. An empty
                // list writes only 0.
                parcel.writeInt(rubrics.size)
                rubrics.forEach {
                    it.writeToParcel(parcel, flags)
                }

                // The options block follows all rubric records, which matches the read order in
                // the constructor.
                parcel.writeInt(options.size)
                options.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        /**
         * Reads the scalars, then the subcategory count and that many subcategories, each parsed
         * recursively with its own rubrics and options.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.let { parcel0 ->
                val size = parcel0.readInt()
                val arr = ArrayList<Subcategory>(size)
                for (i in 0 until size) {
                    arr.add(Subcategory.CREATOR.createFromParcel(parcel0))
                }
                arr
            }
        )

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                override fun createFromParcel(parcel: Parcel): Category {
                    return Category(parcel)
                }

                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeInt(if (priority) 1 else 0)
            parcel.writeInt(count)

            // The count comes before the nested records, which are written depth-first, the same
            // way the constructor consumes them.
            parcel.writeInt(subcategories.size)
            subcategories.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Reads two flags, four strings, two flags, five strings and two ints, mirroring 286-300, then
     * the flagged categories and search.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.let { parcel0 ->
            if (parcel0.readInt() == 0) return@let null
            // The size is reached only after a presence flag of 1. An empty list is written as 1,0
            // and comes back empty, while a null list is written as a single 0 and comes back
            // null.
            val size = parcel0.readInt()
            val arr = ArrayList<Category>(size)
            repeat(size) {
                arr.add(Category.CREATOR.createFromParcel(parcel0))
            }
            arr
        },
        parcel.let { parcel0 ->
            if (parcel0.readInt() == 0) return@let null
            // A flag of 1 means a Search record follows, which is parsed by Search's own CREATOR
            // to mirror 317.
            return@let Search.CREATOR.createFromParcel(parcel)
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicProfile> = object : Parcelable.Creator<PublicProfile> {
            override fun createFromParcel(parcel: Parcel): PublicProfile {
                return PublicProfile(parcel)
            }

            override fun newArray(size: Int): Array<PublicProfile?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Field order here is the contract for the Parcel constructor. Booleans are written as 1/0
     * ints and strings with writeString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeInt(if (isAnonym) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(avatar)
        parcel.writeString(headerImage)
        parcel.writeInt(if (isBusiness) 1 else 0)
        parcel.writeInt(if (isAgency) 1 else 0)
        parcel.writeString(moderatorMessage)
        parcel.writeString(url)
        parcel.writeString(uid)
        parcel.writeString(regDate)
        parcel.writeString(regDateText)
        parcel.writeInt(activeCount)
        parcel.writeInt(archiveCount)
        // Because categories is a var, the compiler cannot smart-cast it after the null check,
        // hence the !!. The 0/1 flag lets the reader restore null as distinct from an empty list.
        parcel.let { parcel0 ->
            if (categories == null) {
                parcel0.writeInt(0)
            } else {
                parcel0.writeInt(1)
                parcel0.writeInt(categories!!.size)
                categories!!.forEach {
                    it.writeToParcel(parcel0, flags)
                }
            }
        }
        // The same presence-flag scheme as for categories. A null search writes only 0 and nothing
        // else.
        parcel.let { parcel0 ->
            if (search == null) {
                parcel0.writeInt(0)
            } else {
                parcel0.writeInt(1)
                search!!.writeToParcel(parcel0, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
