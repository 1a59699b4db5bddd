package bili;

/** How BlkvPrefsFactory opens its preferences. */
public enum PrefsMode {
    /**
     * The only mode there is, so every open uses it.
     */
    DEFAULT
}
