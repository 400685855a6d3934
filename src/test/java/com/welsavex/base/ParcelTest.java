/*
 * These tests check that IntParcelable writes its value and reads it back. They also check that
 * its creator reads the header-framed layout written by ParcelHeaderWriter: it skips a field id it
 * does not know by that field's size, and it rejects a malformed object header.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.BadParcelableException;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    @Test
    public void intParcelableRoundTrips() {
        Parcel parcel = Parcel.obtain();
        // Writes the value, then rewinds to 0 so the creator reads from the start.
        new IntParcelable(42).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(42, IntParcelable.CREATOR.createFromParcel(parcel).value);
        // newArray gives an array of the requested length.
        assertEquals(3, IntParcelable.CREATOR.newArray(3).length);
        parcel.recycle();
    }

    @Test
    public void unknownFieldsSkippedAndBadHeadersRefused() {
        Parcel parcel = Parcel.obtain();
        // Returns the start position that finishObjectHeader needs later in order to close the
        // object.
        int start = ParcelHeaderWriter.beginObjectHeader(parcel, 20293);
        // Field id 7 with 8 bytes is unknown to the creator and must be stepped over, whole long
        // included.
        ParcelHeaderWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(99L);
        // Field id 1 holds the 4-byte value the creator reads, so the result is -5.
        ParcelHeaderWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(-5);
        // Closes the object at the saved start position, after both fields are written.
        ParcelHeaderWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(-5, IntParcelable.CREATOR.createFromParcel(parcel).value);

        parcel.setDataPosition(0);
        // Overwrites the object header at position 0 with the int 1 | (4 << 16) = 262145, which
        // the creator refuses.
        parcel.writeInt(1 | (4 << 16));
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> IntParcelable.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
