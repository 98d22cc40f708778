package app.ui.callback

/**
 * Results come back through callback instead of a return value, so onResult can report later.
 */
interface ResultCallback {
    /**
     * Reports the result for [name] through [callback].
     */
    fun onResult(name:String,  callback:(key:Boolean,code:Int, data:String)->Unit)
}
