/*
 * Declares no bindings, so including it adds nothing to any graph.
 */
package app.di.module

import dagger.Module

@Module
abstract class EmptyModule {
}
