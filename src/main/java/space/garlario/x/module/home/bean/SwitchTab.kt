package space.garlario.x.module.home.bean

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import space.garlario.library.network.base.BaseBean

/**
 * 切换tab时携带的数据
 */
class SwitchTab(val tabId: String, val bundle: Bundle? = null, val subTabId: String? = null) :
    BaseBean, Parcelable {

    /**
     * Fields are written as tabId, bundle, subTabId, the same order the Parcel constructor reads
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabId)
        parcel.writeBundle(bundle)
        parcel.writeString(subTabId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwitchTab> {
        override fun createFromParcel(parcel: Parcel): SwitchTab {
            return SwitchTab(parcel)
        }

        override fun newArray(size: Int): Array<SwitchTab?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null tabId read back becomes an empty string; bundle and subTabId may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readBundle(Bundle::class.java.classLoader),
        parcel.readString()
    )
}
