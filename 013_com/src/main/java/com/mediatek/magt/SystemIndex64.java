/*
 * Same length-prefixed Parcelable layout as SystemIndex, but both values are 64-bit longs. The
 * reader checks the remaining length before each field, and after reading it jumps to the end of
 * the record so any trailing fields are skipped.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemIndex64
    implements Parcelable
{
    public int indexId;
    public long value0;
    public long value1;

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The size check runs before each long, so a size of 16 reads indexId and value0 but not
     * value1.
     */
    public final void readFromParcel(Parcel in)
    {
        final int startDataPos = in.dataPosition();
        final int parcelableSize = in.readInt();

        if (parcelableSize < 0)
        {
            return;
        }
        try
        {
            indexId = in.readInt();
            if ((in.dataPosition() - startDataPos) < parcelableSize)
            {
                value0 = in.readLong();
                if ((in.dataPosition() - startDataPos) < parcelableSize)
                {
                    value1 = in.readLong();
                }
            }
        }
        finally
        {
            in.setDataPosition(startDataPos + parcelableSize);
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // The header int, the indexId int and two longs make 4 + 4 + 8 + 8 = 24 bytes, which is
        // back-filled as the length.
        final int startDataPos = out.dataPosition();
        out.writeInt(0);
        out.writeInt(indexId);
        out.writeLong(value0);
        out.writeLong(value1);
        final int endDataPos = out.dataPosition();
        out.setDataPosition(startDataPos);
        out.writeInt(endDataPos - startDataPos);
        out.setDataPosition(endDataPos);
    }

    public static final Creator<SystemIndex64> CREATOR = new SystemIndex64Creator();
}
