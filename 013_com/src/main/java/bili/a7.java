package bili;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import java.io.IOException;
import java.io.StringReader;

public final class a7 {
    /**
     * Parses the JSON of the given reader into a parse tree, reading leniently meanwhile.
     *
     * @param json JSON data stream.
     * @return a parse tree of {@link JsonElement}s corresponding to the specified JSON
     */
    public JsonElement a(JsonReader json) {
        // Lenient mode is forced while parsing, and the caller's setting is restored in finally,
        // even on failure.
        boolean oldLenient = json.isLenient();
        json.setLenient(true);
        try {
            return Streams.parse(json);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
        } finally {
            json.setLenient(oldLenient);
        }
    }

    /**
     * Parses the specified JSON string into a parse tree
     *
     * @param json JSON text
     * @return a parse tree of {@link JsonElement}s corresponding to the specified JSON
     * @throws JsonSyntaxException if the specified text is not valid JSON.
     */
    public JsonElement a(String json) {
        StringReader reader = new StringReader(json);
        try {
            JsonReader jsonReader = new JsonReader(reader);
            JsonElement element = a(jsonReader);
            // Any token after the first value makes the whole string invalid; a JsonNull
            // result skips this check.
            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
