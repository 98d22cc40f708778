package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.setting.debug.DebugActivity;

/**
 * 测试页面
 */
@Subcomponent(modules = {TaskHelperModule.class})
public interface DebugSubcomponent extends c<DebugActivity> {

    // Builder for DebugActivity; its bindings are limited to TaskHelperModule plus parent ones.
    @Subcomponent.Builder
    abstract class Builder extends c.a<DebugActivity> {
    }
}
