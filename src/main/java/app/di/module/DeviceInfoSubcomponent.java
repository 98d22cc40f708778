package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.setting.device.DeviceInfoActivity;

/**
 * DeviceInfoActivity injection draws on ServiceHelperModule and bindings inherited from the
 * parent.
 */
@Subcomponent(modules = {ServiceHelperModule.class})
public interface DeviceInfoSubcomponent extends c<DeviceInfoActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<DeviceInfoActivity> {
    }
}
