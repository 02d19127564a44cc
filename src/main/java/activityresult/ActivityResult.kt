/*
 * Carries an activity's result code and optional Intent through a Parcel. writeToParcel writes the
 * code, then a 0/1 presence flag, then the Intent only when there is one. The Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package activityresult

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Activity結果を格納したクラス
 */
class ActivityResult(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {

    override fun toString() = "ActivityResult{resultCode=${describeCode(resultCode)}, data=${data}}"

    companion object {
        /**
         * Gives a name only for RESULT_OK and RESULT_CANCELED; any other code, such as 5, is shown
         * as "5".
         */
        fun describeCode(resultCode: Int): String {
            return when (resultCode) {
                Activity.RESULT_OK -> "RESULT_OK"
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel) = ActivityResult(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ActivityResult?>(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }


}
