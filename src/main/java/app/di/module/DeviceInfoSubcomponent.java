/*
 * Dagger subcomponent that injects DeviceInfoActivity, using ServiceHelperModule together with the
 * bindings the parent component provides.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.device.DeviceInfoActivity;

@Subcomponent(modules = {ServiceHelperModule.class})
public interface DeviceInfoSubcomponent extends AndroidInjector<DeviceInfoActivity> {

    // Dagger generates this builder, and the activity is seeded into it as a binding.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceInfoActivity> {
    }
}
