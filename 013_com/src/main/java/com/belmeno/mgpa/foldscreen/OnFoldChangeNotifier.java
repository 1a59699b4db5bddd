package com.belmeno.mgpa.foldscreen;

/**
 * A single-method interface, so a lambda can implement it.
 */
public interface OnFoldChangeNotifier {
    /** One of FoldScreenHelper's STATUS_ values, or UNKNOWN. */
    void onFoldChange(int status);
}
