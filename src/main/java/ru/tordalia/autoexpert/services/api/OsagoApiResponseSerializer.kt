package ru.tordalia.autoexpert.services.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.example.OsagoApiResponseItems
import com.example.PolicyResponseItem
import java.lang.reflect.Type

/**
 * The policy list may arrive as a bare array or under an object's "list" field. Any other shape,
 * or an object whose "list" is missing or not an array, yields an empty list instead of an error.
 */
class OsagoApiResponseSerializer : JsonDeserializer<OsagoApiResponseItems> {

    /**
     * This is a plain Gson, so adapters registered on the caller's Gson do not apply to
     * PolicyResponseItem.
     */
    private val gson = Gson()

    override fun deserialize(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?
    ): OsagoApiResponseItems = when (json) {
        is JsonArray -> {
            val list: List<PolicyResponseItem> = json.map { gson.fromJson(it, PolicyResponseItem::class.java) }
            OsagoApiResponseItems(list)
        }
        is JsonObject -> {
            if (json.get("list") is JsonArray) {
                val jsonArray = json.getAsJsonArray("list")
                val list: List<PolicyResponseItem> = jsonArray.map { gson.fromJson(it, PolicyResponseItem::class.java) }
                OsagoApiResponseItems(list)
             } else {
                OsagoApiResponseItems(emptyList())
            }
        }
        else -> {
            OsagoApiResponseItems(emptyList())
        }
    }
}
