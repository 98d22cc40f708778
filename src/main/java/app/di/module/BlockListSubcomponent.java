package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.block.BlockListActivity;

/**
 * BlockListActivity uses DefaultHelperModule; new bindings need a module listed here.
 */
@Subcomponent(modules = {DefaultHelperModule.class})
public interface BlockListSubcomponent extends c<BlockListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<BlockListActivity> {
    }
}
