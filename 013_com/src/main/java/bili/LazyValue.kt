/*
 * Holds a value that may start as raw bytes and decodes it on first access, caching the result.
 * equals, hashCode and toString all go through getValue, so comparing, hashing or printing forces
 * the decode.
 */
package bili

class LazyValue(private var cachedValue: Any? = null, private var rawBytes: ByteArray? = null) {

    fun getValue(): Any? {
        val bytes = rawBytes
        var res = cachedValue
        if (bytes != null) {
            try {
                val data = wrap(bytes).read()
                cachedValue = data
                res = data
            } catch (th: Exception) {
                KvSizes.TAG.error(th, "readValue failed: ${bytes.contentToString()}")
            } finally {
                // Clearing the bytes in finally means a failed decode is never retried, and res
                // falls back to whatever was cached, possibly the null constructor default.
                rawBytes = null
                res = cachedValue
            }
        }
        return res
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (this.javaClass != other?.javaClass) {
            return false
        }
        // Both sides are decoded before comparing, so two instances are equal when their decoded
        // values are equal, whatever their bytes were.
        if (getValue() != (other as LazyValue).getValue()) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return getValue()?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LazyValue(value=${getValue()})"
    }

    companion object Companion
}
