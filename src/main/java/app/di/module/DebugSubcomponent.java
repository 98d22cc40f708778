/*
 * Dagger subcomponent that injects DebugActivity, adding TaskHelperModule to the bindings
 * inherited from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.debug.DebugActivity;

/**
 * 测试页面
 */
@Subcomponent(modules = {TaskHelperModule.class})
public interface DebugSubcomponent extends AndroidInjector<DebugActivity> {

    // The generated builder seeds the activity instance before build() creates the graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DebugActivity> {
    }
}
