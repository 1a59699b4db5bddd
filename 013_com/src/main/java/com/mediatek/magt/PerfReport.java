/*
 * A Parcelable performance snapshot of fourteen ints, with a byte-length header in front of the
 * fields. writeToParcel writes the header as zero, writes every field, then goes back and fills in
 * the real length. readFromParcel reads fields in declared order only while bytes remain inside
 * that length, then jumps to its end. This lets a shorter or longer payload be read without losing
 * the parcel's position. Fields missing from a short payload keep their current values. CREATOR is
 * the factory Parcelable uses to rebuild instances.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public class PerfReport
    implements Parcelable
{
    public int cpuStatus;
    public int gpuStatus;
    public int targetFps;
    public int cpuPerfIndex;
    public int cpuLoadIndex;
    public int gpuPerfIndex;
    public int gpuLoadIndex;
    public int platformSupport;
    public int cpuFrameTime;
    public int gpuFrameTime;
    public int frameId;
    public int curTemperature;
    public int thermalStatus;
    public int thermalTempBudget;

    /**
     * Zero means the payload carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The header counts bytes from the start of the header itself. Example: a size of 12 covers
     * the header and two fields. After cpuStatus the offset is 8, which is below 12, so gpuStatus
     * is read. The offset then reaches 12, which is not below 12, so reading stops.
     */
    public final void readFromParcel(Parcel in)
    {
        final int startDataPos = in.dataPosition();
        final int parcelableSize = in.readInt();

        // A negative size returns at once, leaving the position just after the header and every
        // field unchanged.
        if (parcelableSize < 0)
        {
            return;
        }
        try
        {
            // cpuStatus is read without checking the size, even when the size covers only the
            // header.
            cpuStatus = in.readInt();
            if ((in.dataPosition() - startDataPos) < parcelableSize)
            {
                gpuStatus = in.readInt();
                if ((in.dataPosition() - startDataPos) < parcelableSize)
                {
                    targetFps = in.readInt();
                    if ((in.dataPosition() - startDataPos) < parcelableSize)
                    {
                        cpuPerfIndex = in.readInt();
                        if ((in.dataPosition() - startDataPos) < parcelableSize)
                        {
                            cpuLoadIndex = in.readInt();
                            if ((in.dataPosition() - startDataPos) < parcelableSize)
                            {
                                gpuPerfIndex = in.readInt();
                                if ((in.dataPosition() - startDataPos) < parcelableSize)
                                {
                                    gpuLoadIndex = in.readInt();
                                    if ((in.dataPosition() - startDataPos) < parcelableSize)
                                    {
                                        platformSupport = in.readInt();
                                        if ((in.dataPosition() - startDataPos) < parcelableSize)
                                        {
                                            cpuFrameTime = in.readInt();
                                            if ((in.dataPosition() - startDataPos) < parcelableSize)
                                            {
                                                gpuFrameTime = in.readInt();
                                                if ((in.dataPosition() - startDataPos) < parcelableSize)
                                                {
                                                    frameId = in.readInt();
                                                    if ((in.dataPosition() - startDataPos) < parcelableSize)
                                                    {
                                                        curTemperature = in.readInt();
                                                        if ((in.dataPosition() - startDataPos) < parcelableSize)
                                                        {
                                                            thermalStatus = in.readInt();
                                                            if ((in.dataPosition() - startDataPos) < parcelableSize)
                                                            {
                                                                thermalTempBudget = in.readInt();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            // Runs even if a read throws. It skips any trailing fields a longer writer added, so
            // the next value in the parcel is read from the right place.
            in.setDataPosition(startDataPos + parcelableSize);
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // The zero written next is a placeholder for the length, which is filled in once all
        // fields are written.
        final int startDataPos = out.dataPosition();
        out.writeInt(0);
        out.writeInt(cpuStatus);
        out.writeInt(gpuStatus);
        out.writeInt(targetFps);
        out.writeInt(cpuPerfIndex);
        out.writeInt(cpuLoadIndex);
        out.writeInt(gpuPerfIndex);
        out.writeInt(gpuLoadIndex);
        out.writeInt(platformSupport);
        out.writeInt(cpuFrameTime);
        out.writeInt(gpuFrameTime);
        out.writeInt(frameId);
        out.writeInt(curTemperature);
        out.writeInt(thermalStatus);
        out.writeInt(thermalTempBudget);
        // Fifteen ints make the final length 60 bytes. The write position is restored afterwards
        // so later writes append after the record.
        final int endDataPos = out.dataPosition();
        out.setDataPosition(startDataPos);
        out.writeInt(endDataPos - startDataPos);
        out.setDataPosition(endDataPos);
    }

    public static final Creator<PerfReport> CREATOR = new PerfReportCreator();
}
