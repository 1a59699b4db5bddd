/*
 * Adds no members to Android's SharedPreferences; it only gives that type this name.
 */
package bili;

import android.content.SharedPreferences;

public interface AppPreferences extends SharedPreferences {}
