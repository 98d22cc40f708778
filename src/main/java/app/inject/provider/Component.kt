package app.inject.provider

/**
 * Empty marker interface at the root of the provider types, which Presenter extends.
 */
interface Component {
}
