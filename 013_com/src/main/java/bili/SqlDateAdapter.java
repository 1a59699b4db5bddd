/*
 * A Gson adapter for java.sql.Date that writes and reads dates as strings in the "MMM d, yyyy"
 * pattern, using SimpleDateFormat with the default locale. FACTORY gives the adapter only when the
 * raw type is exactly java.sql.Date, and null for anything else, subclasses included. Each read
 * and write locks the adapter instance, because SimpleDateFormat is not safe to share across
 * threads. A null date is written as JSON null and a JSON null reads back as null, while
 * unparsable text becomes a JsonParseException.
 */
package bili;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter<Date> {
    /**
     * This pattern keeps only the day, so any time of day is lost on write.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() :null;
        }
    };

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        synchronized (this) {
            out.value(value == null ? null : format.format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                try {
                    String value = in.nextString();
                    // The parsed date becomes a java.sql.Date through its millisecond value.
                    return new Date(format.parse(value).getTime());
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }
            }
        }
    }
}
