/*
 * Dagger subcomponent that injects SettingActivity, with SettingModule layered over the parent
 * component's bindings.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.SettingActivity;

/**
 * 设置
 */
@Subcomponent(modules = {SettingModule.class})
public interface SettingSubcomponent extends AndroidInjector<SettingActivity> {
    // The generated builder seeds the activity instance before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingActivity> {
    }
}
