package app.inject.provider

/**
 * Marker interface that adds nothing to Component and that both presenters here implement.
 */
interface Presenter : Component
