/*
 * Maps the response's data field onto token, with a mutable renew flag that defaults to false.
 */
package space.garlario.x.module.lantaren.bean

import com.google.gson.annotations.SerializedName

import space.garlario.library.network.base.BaseStatusBean

class TokenBean(
    @SerializedName("data")
    var token: String,
    var renew: Boolean = false
) : BaseStatusBean()
