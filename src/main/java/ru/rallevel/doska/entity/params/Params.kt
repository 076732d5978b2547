/*
 * Bundles the settings that Gson reads from one JSON object. The annotations give the real keys
 * where they differ from the Kotlin names, such as catIcons and map.
 */
package ru.rallevel.doska.entity.params

import com.google.gson.annotations.SerializedName

/**
 * Only video is a var, so it alone can change after parsing. The other fields stay fixed once
 * built.
 */
data class Params(@SerializedName("placeholders")
                  val placeholders: List<Placeholder>,
                  @SerializedName("catIcons")
                  val categoryIcons: List<CategoryIcon>,
                  @SerializedName("map")
                  val mapUrl: MapUrl,
                  @SerializedName("filePath")
                  val filePath: String,
                  @SerializedName("supportPhone")
                  val supportPhone: String,
                  @SerializedName("apps")
                  val apps: HashMap<String, String>,
                  @SerializedName("video")
                  var video: Boolean,
                  @SerializedName("organizationsButton")
                  val organizationsButton: OrganizationsButton,
                  @SerializedName("bizProfilePromo")
                  val bizProfilePromo: String)
