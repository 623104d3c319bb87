/*
 * Gson adapter for DiagnosticRecord that maps plateNumber to and from the JSON property
 * license_plate_num. Both directions handle the rest of the record with a plain Gson and then read
 * or add that one property.
 */
package ru.tordalia.autoexpert.services.api

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.example.DiagnosticRecord
import java.lang.reflect.Type

class TOItemSerializer : JsonDeserializer<DiagnosticRecord>, JsonSerializer<DiagnosticRecord> {
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): DiagnosticRecord {
        // A new Gson has no custom adapters, so this call does not recurse back into deserialize.
        val def = Gson().fromJson(json, DiagnosticRecord::class.java)

        // Номер берётся из свойства license_plate_num, если оно есть
        val licensePlateNum = (json as JsonObject).get("license_plate_num")
        // Any primitive, a number included, is read as a string. A missing property, a JSON null
        // or an object or array value gives an empty plate number.
        if (licensePlateNum != null && licensePlateNum.isJsonPrimitive) {
            def.plateNumber = licensePlateNum.asString
        } else {
            def.plateNumber = ""
        }
        return def
    }

    override fun serialize(
            src: DiagnosticRecord,
            type: Type?,
            context: JsonSerializationContext?
    ): JsonElement {
        // The cast requires DiagnosticRecord to serialize to an object.
        val json = Gson().toJsonTree(src) as JsonObject

        json.add("license_plate_num", JsonPrimitive(src.plateNumber))
        return json
    }
}
