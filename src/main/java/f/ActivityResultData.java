/*
 * The result an activity returns: its result code and data intent.
 */
package f;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels the result code, then a presence flag of 1 or 0, then the Intent's own parcel data only
 * when it is present; createFromParcel reads these back in that same order.
 */
public final class ActivityResultData implements Parcelable
{
    public final int resultCode;
    public final Intent data;

    public ActivityResultData(int resultCode, Intent data)
    {
        this.resultCode = resultCode;
        this.data = data;
    }

    public static final Creator<ActivityResultData> CREATOR = new Creator<ActivityResultData>()
    {
        @Override
        public ActivityResultData createFromParcel(Parcel in)
        {
            // Arguments are evaluated left to right, so the result code is read before the flag,
            // matching writeToParcel.
            return new ActivityResultData(in.readInt(), in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in));
        }

        @Override
        public ActivityResultData[] newArray(int size)
        {
            return new ActivityResultData[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(resultCode);
        dest.writeInt(data == null ? 0 : 1);
        if (data != null)
            data.writeToParcel(dest, flags);
    }

    @Override
    public String toString()
    {
        return "ActivityResult{resultCode=" + resultCode + ", data=" + data + "}";
    }
}
