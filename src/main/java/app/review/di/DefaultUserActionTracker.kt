/*
 * Injectable Provider component with no members; its @Inject constructor lets the dependency graph
 * build it without arguments.
 */
package app.review.di

import app.inject.provider.Component as Provider
import javax.inject.Inject

class DefaultUserActionTracker @Inject constructor(): Provider {
}
