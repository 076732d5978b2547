/*
 * Describes a subcategory as Gson maps it from JSON: its posting rules, plus its nested rubrics
 * and options.
 */
package ru.rallevel.doska.entity.category

import com.google.gson.annotations.SerializedName

/**
 * Shares most rule flags with Rubric, and adds priority, showProductName and the two nested lists.
 */
data class Subcategory(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("isPriority") val priority: Boolean,
    @SerializedName("count") val count: Int,
    @SerializedName("isNeedPhoneVerify") val needPhoneVerify: Boolean,
    @SerializedName("isShowMap") val showMap: Boolean,
    @SerializedName("isPriceRequired") val priceRequired: Boolean,
    @SerializedName("priceMinLength") val priceMinLength: Int,
    @SerializedName("isBanFreeForProvider") val banFreeForProvider: Boolean,
    @SerializedName("isBanFreeForAnonym") val banFreeForAnonym: Boolean,
    @SerializedName("isShowProductName") val showProductName: Boolean,
    @SerializedName("rubrics") val rubrics: List<Rubric>,
    @SerializedName("options") val options: List<Option>
)
