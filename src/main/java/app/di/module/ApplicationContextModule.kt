/*
 * Unqualified Context requests resolve to the Application bound through AppComponent's builder.
 */
package app.di.module

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.Module

@Module
abstract class ApplicationContextModule {

    @Binds
    abstract fun provideContext(application: Application): Context

}
