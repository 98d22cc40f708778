package app.ui.mvp

/**
 * Empty open class, so subclasses inherit nothing but its type.
 */
open class Placeholder
