/*
 * String element that keeps its source object, that object's toString text, and whether it prints
 * quoted. Equality needs the same runtime class, the same quoted flag and equal text, and body is
 * not compared. toString returns the text as is, or in double quotes with each character that has
 * an EscapeTable.ESCAPES entry swapped for that entry.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

public final class QuotedString extends AbstractElement {
    public final Object body;
    public final boolean quoted;
    public final String value;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class check: an object of any other type is unequal.
        if (other == null || !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(QuotedString.class), Reflection.getOrCreateKotlinClass(other.getClass()))) {
            return false;
        }
        QuotedString quotedString = (QuotedString) other;
        if (this.quoted != quotedString.quoted) {
            return false;
        }
        return Intrinsics.areEqual(this.value, quotedString.value);
    }

    @Override
    public String getContent() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, with the usual 31 multiplier.
        return Boolean.valueOf(this.quoted).hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public String toString() {
        if (this.quoted) {
            StringBuilder sbPrintQuoted = new StringBuilder();
            String str = this.value;
            Intrinsics.checkNotNullParameter(sbPrintQuoted, "$this$printQuoted");
            Intrinsics.checkNotNullParameter(str, "value");
            sbPrintQuoted.append('\"');
            int length = str.length();
            int i = 0;
            // i2 marks the start of the run not yet copied; plain characters are copied in bulk
            // when an escape or the end is reached.
            int i2 = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                char cCharAt = str.charAt(i);
                String[] strArr = EscapeTable.ESCAPES;
                // Only characters whose code falls inside the table, with a non-null entry, are
                // replaced: an entry for the character at i = 3 appends chars 0 to 2, then the
                // entry, and sets i2 to 4.
                if (cCharAt < strArr.length) {
                    String str2 = strArr[cCharAt];
                    if (str2 != null) {
                        sbPrintQuoted.append((CharSequence) str, i2, i);
                        sbPrintQuoted.append(str2);
                        i2 = i + 1;
                    }
                }
                i++;
            }
            // Copies the tail after the last escape, which is the whole text when nothing was
            // escaped.
            if (i2 < length) {
                sbPrintQuoted.append((CharSequence) str, i2, length);
            }
            sbPrintQuoted.append('\"');
            String string = sbPrintQuoted.toString();
            Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
            return string;
        }
        return this.value;
    }

    public QuotedString(Object content, boolean forceQuoted) {
        super(null);
        Intrinsics.checkNotNullParameter(content, "body");
        this.body = content;
        this.quoted = forceQuoted;
        this.value = content.toString();
    }

    /**
     * The string-only form always prints quoted.
     */
    public QuotedString(String value2) {
        this((Object) value2, true);
    }
}
