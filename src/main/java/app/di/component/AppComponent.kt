/*
 * Singleton-scoped Dagger root graph that injects FunPlusApplication, assembled from the listed
 * modules, with the Application instance handed in through its builder before build.
 */
package app.di.component

import android.app.Application
import app.di.module.ApplicationContextModule
import app.di.module.EmptyModule
import app.network.di.NetworkModule
import app.di.HttpClientModule
import app.di.RetrofitModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import space.garlario.x.application.FunPlusApplication

@Singleton
@Component(
    modules = [ApplicationContextModule::class, EmptyModule::class, AndroidSupportInjectionModule::class, HttpClientModule::class, RetrofitModule::class, NetworkModule::class]

)
interface AppComponent : AndroidInjector<FunPlusApplication> {
    @Component.Builder
    interface Builder {
        /**
         * The generated build() throws IllegalStateException if setApplication was not called
         * first, because this bound instance is required.
         */
        @BindsInstance
        fun setApplication(app: Application): Builder
        fun build(): AppComponent
    }

}
