/*
 * Gson asks create for every type, but only the exact base type gets an adapter, which wraps one
 * delegate adapter per registered subtype. write finds the delegate by the value's simple class
 * name and merges the label into that delegate's JSON object. read removes the label from the
 * parsed object and hands the rest to the matching delegate.
 */
package com.ralmevan.app.ui.screens.webview

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson factory for a polymorphic base type: each registered subtype is written as its own fields
 * plus a "type" field holding the subtype's simple class name, and read back by that label.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<T>
) : TypeAdapterFactory {

    /**
     * Keyed by simple name, so of two subtypes sharing one from different packages only the later
     * is kept; insertion order is preserved.
     */
    private val subtypes = LinkedHashMap<String, Class<out T>>()

    fun registerSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        subtypes[type.simpleName] = type
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // A subtype requested by its own type is not handled here and is written without the
        // label.
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // Built from the subtypes registered by this point; getDelegateAdapter skips this factory
        // when it looks up each subtype's adapter.
        val delegates = subtypes.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }

        return object : TypeAdapter<R>() {
            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // A value whose class is not itself registered, even a subclass of a registered
                // one, throws below.
                val label = (value as Any).javaClass.simpleName
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates[label] as? TypeAdapter<Any>
                    ?: throw IllegalArgumentException("Subtype $label of ${baseType.name} is not registered")
                val result = JsonObject()
                result.addProperty(TYPE_FIELD, label)
                // The label goes in first; a delegate field with the same name would replace it.
                delegate.toJsonTree(value).asJsonObject.entrySet().forEach { result.add(it.key, it.value) }
                elementAdapter.write(out, result)
            }

            override fun read(reader: JsonReader): R? {
                val tree = elementAdapter.read(reader)
                if (tree == null || tree.isJsonNull) return null
                // Removing the label first keeps the delegate from seeing it; for example,
                // {"type":"A","x":1} reaches A's adapter as {"x":1}. A missing label gives null,
                // and the lookup below fails.
                val label = tree.asJsonObject.remove(TYPE_FIELD)?.asString
                val delegate = delegates[label]
                    ?: throw IllegalArgumentException("Unknown subtype $label of ${baseType.name}")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(tree) as R
            }
        }
    }

    companion object {
        private const val TYPE_FIELD = "type"

        fun <T> of(baseType: Class<T>): RuntimeTypeAdapterFactory<T> = RuntimeTypeAdapterFactory(baseType)
    }
}
