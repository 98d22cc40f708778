package app.event

/**
 * Carries no data, so only its type tells instances apart.
 */
class EmptyState
