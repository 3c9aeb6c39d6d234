// Stand-in for RongCloud's io.rong.common.ParcelUtils: null-safe reads and writes of single
// values; each value is preceded by a 1/0 presence marker.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    private static final int PRESENT = 1;
    private static final int ABSENT = 0;

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(ABSENT);
        } else {
            out.writeInt(PRESENT);
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(PRESENT);
        out.writeInt(value);
    }

    /**
     * Reads a string written by writeToParcel(Parcel, String); null when it was written as null.
     */
    public static String readFromParcel(Parcel in) {
        if (in.readInt() == PRESENT) {
            return in.readString();
        }
        return null;
    }

    /**
     * Reads an int written by writeToParcel(Parcel, int); 0 when none was written.
     */
    public static int readIntFromParcel(Parcel in) {
        if (in.readInt() == PRESENT) {
            return in.readInt();
        }
        return 0;
    }
}
