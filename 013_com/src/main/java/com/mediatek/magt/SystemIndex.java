/*
 * A Parcelable triple of an index id and two int values. It uses a byte-length header written as a
 * placeholder and back-filled, and its reader takes fields only while they fit within that length
 * and then jumps past the record.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemIndex
    implements Parcelable
{
    public int indexId;
    public int value0;
    public int value1;

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Fields beyond the stated size keep their old values. A negative size returns without reading
     * anything or skipping ahead.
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
                value0 = in.readInt();
                if ((in.dataPosition() - startDataPos) < parcelableSize)
                {
                    value1 = in.readInt();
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
        // With the header and three ints the length is 16 bytes, which is written back over the
        // placeholder.
        final int startDataPos = out.dataPosition();
        out.writeInt(0);
        out.writeInt(indexId);
        out.writeInt(value0);
        out.writeInt(value1);
        final int endDataPos = out.dataPosition();
        out.setDataPosition(startDataPos);
        out.writeInt(endDataPos - startDataPos);
        out.setDataPosition(endDataPos);
    }

    public static final Creator<SystemIndex> CREATOR = new SystemIndexCreator();
}
