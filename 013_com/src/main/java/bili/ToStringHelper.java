/*
 * Builds strings such as "Point{x=1, y=null}". add appends a label and value to a singly linked
 * list and returns the helper for chaining. toString walks the list from the sentinel head in
 * insertion order.
 */
package bili;

import java.util.Arrays;

public final class ToStringHelper {
    public final String name;
    /**
     * head is an empty sentinel: real entries begin at head.next, and tail always points at the
     * last node so add needs no list walk.
     */
    public final ValueHolder head = new ValueHolder();
    public ValueHolder tail;
    /**
     * When true, toString drops null-valued entries, turning "Point{x=1, y=null}" into
     * "Point{x=1}".
     */
    public boolean omitNullValues;

  public ToStringHelper(String name) {
     this.tail = this.head;
     this.omitNullValues = false;
     this.name = (String) com.google.common.base.Preconditions.checkNotNull((Object)name);
  }
    public final ToStringHelper add(String label, Object value) {
        ValueHolder holder = new ValueHolder();
        this.tail.next = holder;
        this.tail = holder;
        holder.value = value;
        label.getClass();
        holder.name = label;
        return this;
    }

    @Override
    public String toString() {
      String helperName = this.name;
      boolean omitNulls = this.omitNullValues;
      StringBuilder builder = new StringBuilder(32);
      builder.append(helperName);
      builder.append('{');
        // Starts empty so the first printed entry gets no leading comma; every later one gets ",
        // ".
        String separator = "";

        for(ValueHolder holder = this.head.next; holder != null; holder = holder.next) {
            Object value = holder.value;
            if (!omitNulls || value != null) {
                builder.append(separator);
                String label = holder.name;
                if (label != null) {
                    builder.append(label);
                    builder.append('=');
                }

                String arrayText;
                if (value != null && value.getClass().isArray()) {
                    // Wrapping the value in an Object[] lets deepToString handle primitive and
                    // nested arrays. For int[]{1,2} this gives "[[1, 2]]", and appending
                    // characters 1 to length-1 leaves "[1, 2]".
                    arrayText = Arrays.deepToString(new Object[]{value});
                    builder.append(arrayText, 1, arrayText.length() - 1);
                } else {
                    builder.append(value);
                }

                separator = ", ";
            }
        }

        builder.append('}');
        return builder.toString();
    }

    public static final class ValueHolder {
        public String name;
        public Object value;
        public ValueHolder next;

        public ValueHolder() {
        }
    }

}
