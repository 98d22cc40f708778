package app.ui

// true 返回 1，false 返回 0
fun Boolean.toInt(): Int = if (this) 1 else 0
