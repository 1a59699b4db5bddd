package bili;

import java.io.IOException;
import java.io.StringReader;

public final class a7 {
    /**
     * Parses the JSON of the given reader into a parse tree, reading leniently meanwhile.
     *
     * @param json JSON data stream.
     * @return a parse tree of {@link JsonValueNode}s corresponding to the specified JSON
     */
    public JsonValueNode a(z8 json) {
        // Lenient mode is forced while parsing, and the caller's setting is restored in finally,
        // even on failure.
        boolean oldLenient = json.lenient;
        json.lenient = true;
        try {
            return DanmakuSettingsKt.parseValue(json);
        } catch (StackOverflowError e) {
            throw new JsonParseFailure("Failed parsing JSON source: " + json + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseFailure("Failed parsing JSON source: " + json + " to Json", e);
        } finally {
            json.lenient = oldLenient;
        }
    }

    /**
     * Parses the specified JSON string into a parse tree
     *
     * @param json JSON text
     * @return a parse tree of {@link JsonValueNode}s corresponding to the specified JSON
     * @throws e7 if the specified text is not valid JSON.
     */
    public JsonValueNode a(String json) {
        StringReader reader = new StringReader(json);
        try {
            z8 jsonReader = new z8(reader);
            JsonValueNode element = a(jsonReader);
            // Any token after the first value makes the whole string invalid; a SingletonMarker
            // result skips this check.
            if (!(element instanceof SingletonMarker) && jsonReader.peekToken() != a9.END_DOCUMENT) {
                throw new e7("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonError e) {
            throw new e7(e);
        } catch (IOException e) {
            throw new JsonIoFailure(e);
        } catch (NumberFormatException e) {
            throw new e7(e);
        }
    }
}
