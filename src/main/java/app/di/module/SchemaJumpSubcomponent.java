package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.common.schemajump.SchemaJumpActivity;

/**
 * Bindings for SchemaJumpActivity come only from CdHelperModule and the parent component.
 */
@Subcomponent(modules = {CdHelperModule.class})
public interface SchemaJumpSubcomponent extends c<SchemaJumpActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<SchemaJumpActivity> {
    }
}
