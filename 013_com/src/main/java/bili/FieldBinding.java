/*
 * Binds one reflected field to JSON. write reads the field from the target and serialises it with
 * an adapter. read deserialises a value and stores it in the field. isWritten decides whether the
 * field is emitted at all.
 */
package bili;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class FieldBinding extends ReflectiveAdapterFactory.BoundProperty {
    public final Field field;
    public final boolean useAdapterDirectly;
    public final TypeAdapter valueAdapter;
    public final Gson context;
    public final TypeToken reflection;
    public final boolean skipNullValues;

    public FieldBinding(ReflectiveAdapterFactory factory,  String name, boolean serialized, boolean deserialized, Field field, boolean useAdapterDirectly, TypeAdapter valueAdapter, Gson context, TypeToken reflection, boolean skipNullValues) {
        super(name, serialized, deserialized);
        this.field = field;
        this.useAdapterDirectly = useAdapterDirectly;
        this.valueAdapter = valueAdapter;
        this.context = context;
        this.reflection = reflection;
        this.skipNullValues = skipNullValues;
    }

    @Override
    public void write(JsonWriter writer, Object target) throws IOException, IllegalAccessException {
        Object fieldValue = this.field.get(target);
        // Unless useAdapterDirectly is set, each write builds a new RuntimeTypeAdapter from the
        // Gson context, valueAdapter and the declared field type.
        TypeAdapter adapter = this.useAdapterDirectly ? this.valueAdapter : new RuntimeTypeAdapter(this.context, this.valueAdapter, this.reflection.type);
        adapter.write(writer, fieldValue);
    }

    @Override
    public void read(JsonReader reader, Object target) throws JsonReadException, IllegalAccessException, MalformedURLException, UnknownHostException {
        Object fieldValue = this.valueAdapter.read(reader);
        // When skipNullValues is set, a null read leaves the field's current value in place;
        // otherwise null is stored too.
        if (fieldValue != null || !this.skipNullValues) {
            this.field.set(target, fieldValue);
        }

    }

    // a field that refers back to its owner is not written
    @Override
    public boolean isWritten(Object target) throws IllegalAccessException {
        // Fields not flagged as serialized are never written, whatever their value.
        return !this.serialized ? false : this.field.get(target) != target;
    }

}
