/*
 * Registration entry points; only code, 0 or 10, is kept as a property.
 */
package space.garlario.x.module.account.login

enum class RegisterEntry(val code:Int,key:String) {
    /**
     * 底部注册
     */
    BOTTOM_REGISTER(0,""),

    OTHER(10,"");
}
