package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

/**
 * A past search of the user. Each Id field sits beside a matching Name field for the same level;
 * unset levels are null.
 */
data class LastQuery(
    @SerializedName("categoryId") val categoryId: Int?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("subcategoryId") val subcategoryId: Int?,
    @SerializedName("subcategoryName") val subcategoryName: String?,
    @SerializedName("rubricId") val rubricId: Int?,
    @SerializedName("rubricName") val rubricName: String?,
    @SerializedName("query") val query: String?,
    @SerializedName("options") val options: List<Option>?
) {
    data class Option(
        @SerializedName("keyId") val keyId: Int,
        @SerializedName("valueId") val valueId: Int,
        @SerializedName("value") val value: String?
    )
}
