/*
 * Holds a VAST time offset as a unit plus a float amount and makes it Parcelable. writeToParcel
 * stores the unit's ordinal and then the float, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.quarilin.ads.video.parser.offset;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VastTimeOffset implements Parcelable {

    @NonNull
    public final TimeOffsetType unit;
    public final float value;

    public VastTimeOffset(@NonNull TimeOffsetType unit, float value) {
        this.unit = unit;
        this.value = value;
    }

    /**
     * Measure units for time offset.
     *
     * @return non-null TimeOffsetType reperesents units
     */
    @NonNull
    public final TimeOffsetType getUnit() {
        return unit;
    }

    /**
     * Time count for specific unit
     *
     * @return float number reperesents count of specific units
     */
    public final float getValue() {
        return value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // The unit is stored by enum ordinal, so reordering or inserting TimeOffsetType constants
        // changes how parcels written earlier are read back.
        out.writeInt(unit == null ? -1 : unit.ordinal());
        out.writeFloat(value);
    }

    public enum TimeOffsetType {
        MILLISECONDS, PERCENTS, POSITION;

        TimeOffsetType() {
        }
    }

    public static final Creator<VastTimeOffset> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(@NonNull Parcel source) {
            return new VastTimeOffset(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new VastTimeOffset[size];
        }
    };

    public VastTimeOffset(@NonNull Parcel in) {
        int tmpUnit = in.readInt();
        // Reads must follow writeToParcel's order, int first and float second; -1 maps back to a
        // null unit, and any other value indexes values().
        this.unit = tmpUnit == -1 ? null : TimeOffsetType.values()[tmpUnit];
        this.value = in.readFloat();
    }
}
