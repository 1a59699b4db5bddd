/*
 * Names the download libraries a core can be chosen for, each carrying a text tag.
 */
package com.belmeno.mgpa.bgdownload.strategy;

public enum DownloaderLibType {
    KOG(""),
    PEACE("peace"),
    OWN("");
    
    private final String tag;

    private DownloaderLibType(String tag) {
        this.tag = tag;
    }

    /**
     * Maps a tag back to a constant by checking the string's hash first and then its equality. A
     * tag matching no branch returns null, and a null tag throws NullPointerException at hashCode.
     */
    public static DownloaderLibType convertFromTag(String flag) {
        int index = -1;
        int hashCode = flag.hashCode();
        if (hashCode == 106371) {
            if (flag.equals("")) {
                index = 0;
            }
        } else if (hashCode == 110470) {
            if (flag.equals("")) {
                index = 2;
            }
        } else if (hashCode == 106539630) {
            if (flag.equals("peace")) {
                index = 1;
            }
        }
        switch (index) {
            case 0:
                return KOG;
            case 1:
                return PEACE;
            case 2:
                return OWN;
            default:
                return null;
        }
    }
}
