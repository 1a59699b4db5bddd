/*
 * Holds a major/minor/patch triple and converts it to and from a packed int code. ToCode places
 * major in bits 24–31, minor in bits 16–23 and patch in the low bits; FromCode reverses that,
 * except for one alternate layout.
 */
package com.mediatek.magt;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

@Keep
public final class MAGTVersion
{
    public static final int BuildWeek = 2442;
    public static final MAGTVersion SDKVersion =
    new MAGTVersion(
        3, 2, 12442
    );
    public final int major;
    public final int minor;
    public final int patch;
    public int ToCode()
    {
        return ToCode(this);
    }
    /**
     * The fields are widened to long before shifting, then truncated back to int.
     */
    public static int ToCode(MAGTVersion ver)
    {
        return (int)(((long) ver.major << 24)
            | ((long) ver.minor << 16) | ver.patch);
    }
    public MAGTVersion(int iMajor, int iMinor, int iPatch)
    {
        major = iMajor;
        minor = iMinor;
        patch = iPatch;
    }
    public static MAGTVersion FromCode(int iVersion)
    {
        ///<p>Low byte 1 with a YYWW value above 2201 in the upper 16 bits uses the alternate layout.</p>
        final int biVer = iVersion & 0xFF;
        // When the low byte is 1 but the upper value is 2201 or less, decoding falls through to
        // the standard layout below.
        if (biVer == 1)
        {
            // A signed shift, so a negative code gives a negative value here and never takes the
            // alternate path.
            final int biWW = (iVersion >> 16);
            if (biWW > 2201)
            {
                // Example: (2442<<16)|(5<<8)|1 decodes to major 1, minor 5, patch 2442.
                return new MAGTVersion(
                    biVer, ((iVersion >> 8) & 0xFF), (0xFFFF & biWW)
                );
            }
        }
        // Example: 50475162 has low byte 0x9A, not 1, so it decodes to 3, 2, 12442.
        return new MAGTVersion(
            ((iVersion >> 24) & 0xFF),
            ((iVersion >> 16) & 0xFF),
            (iVersion & 0xFFFF)
        );
    }

    @SuppressLint("DefaultLocale")
    public String ToString()
    {
        // Pads patch to five digits, so 3.2.7 prints as "3.2.00007".
        return String.format(
            "%d.%d.%05d",
            major, minor, patch
        );
    }
}
