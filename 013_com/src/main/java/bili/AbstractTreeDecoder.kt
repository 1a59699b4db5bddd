/*
 * Decodes values from an in-memory JSON element tree. Subclasses supply getElement, which maps a
 * tag to a child element. The base resolves the current tag to that element, or falls back to the
 * root node when there is no tag or no match. beginStructure chooses a list, map or object decoder
 * over the resolved element, and serializable values are routed through decodePolymorphic.
 */
package bili

internal abstract class AbstractTreeDecoder(private val json: Json, private val rootNode: JsonElement) :
    AbstractDecoder(), TreeDecoder {
    private val rootName = ""
    private val configuration: JsonConfiguration = getJson().b

    override fun currentObject(): JsonElement {
        // A null tag or a tag with no element both fall back to the root node, so decoding a
        // top-level value works without any tag.
        val s = currentTag() as String?
        if (s != null) {
            val element: JsonElement? = getElement(s)
            if (element != null) {
                return element
            }
        }
        return getRootNode()
    }

    abstract fun getElement(tag: String): JsonElement?

    override fun getJson(): Json{ return json }

    open fun getPrimitive(tag: String): JsonPrimitive{
        val element = getElement(tag)
        // A missing element and a non-primitive element both end up here, and the message then
        // shows the element, which may print as null, together with the tag.
        return element as? JsonPrimitive ?: throw JsonDecodingException("$element at $tag", "JsonPrimitive")
    }

    open fun getRootNode(): JsonElement{ return rootNode }

    open fun elementName(desc: SerialDescriptor, index: Int): String {
        return desc.getElementName(index)
    }

    override fun getContext(): SerializationContext {
        return json.a
    }

    override fun beginStructure(
        descriptor: SerialDescriptor,
        vararg typeParams: KSerializer<*>
    ): CompositeDecoder {
        val s = currentTag() as String?
        var element = s?.let { getElement(it) } ?: getRootNode()
        val kind = descriptor.kind
        // The descriptor kind picks the decoder. A LIST descriptor needs a JsonArray, and MAP and
        // every other kind need a JsonObject. For example, a list field whose element is a
        // JsonObject throws IllegalStateException naming both classes.
        return when(kind){
            StructureKind.LIST ->{
                if (element !is JsonArray) {
                    throw IllegalStateException("Expected ${JsonArray::class} but found ${element::class}")
                }
                JsonTreeListDecoder(json, element)
            }
            StructureKind.MAP ->{
                if (element !is JsonObject) {
                    throw IllegalStateException("Expected ${JsonObject::class} but found ${element::class}")
                }
                JsonTreeMapDecoder(json, element)
            }
            else -> {
                if (element !is JsonObject) {
                    throw IllegalStateException("Expected ${JsonObject::class} but found ${element::class}")
                }
                JsonTreeDecoder(json, element)
            }
        }
    }

    override fun getSerializersModule(): SerializersModule {
        return configuration.h
    }

    override fun hasValue(value: Any?): Boolean {
        val s = value as String
        // The tag must be a String or the cast throws. The result is false only when the element
        // is the JsonNull singleton, so a tag with no element at all counts as having a value.
        return getElement(s) !== JsonNull
    }

    fun getNestedName(desc: SerialDescriptor, index: Int): String {
        val name = elementName(desc, index)
        var s = currentTag() as String?
        if (s == null) {
            s = rootName
        }
        return name
    }

    override fun <T> decodeSerializable(deserializer: DeserializationStrategy<T>): T {
        // Every serializable value goes through decodePolymorphic with this decoder.
        return decodePolymorphic(this, deserializer)
    }

}
