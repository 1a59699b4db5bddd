package bili;

/**
 * Token kinds returned by peekToken. a7 checks for END_DOCUMENT to confirm that the whole string
 * was consumed.
 */
public enum a9 {
    /**
     * Indicates the start of a JSON array.
     */
    BEGIN_ARRAY,
    /**
     * Indicates the end of a JSON array.
     */
    END_ARRAY,
    /**
     * Indicates the start of a JSON object.
     */
    BEGIN_OBJECT,
    /**
     * Indicates the end of a JSON object.
     */
    END_OBJECT,
    /**
     * Indicates a JSON field name inside an object.
     */
    NAME,
    /**
     * Indicates a JSON string value.
     */
    STRING,
    /**
     * Indicates a JSON number.
     */
    NUMBER,
    /**
     * Indicates a JSON {@code true} or {@code false} value.
     */
    BOOLEAN,
    /**
     * Indicates a JSON null value.
     */
    NULL,
    /**
     * Indicates the end of the JSON text.
     */
    END_DOCUMENT
}
