package tv.valrafen.showfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.valrafen.showfer.helpers.MixpanelTools;

/**
 * Calls provideMixpanelTools on every get. The factory itself keeps no instance, so singleton
 * behaviour comes from the wrapping provider.
 */
public final class AppModule_ProvideMixpanelToolsFactory implements Factory<MixpanelTools> {

    private final AppModule module;

    public AppModule_ProvideMixpanelToolsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MixpanelTools get() {
        // Because the binding is not @Nullable, a null result throws here rather than being
        // injected.
        return Preconditions.checkNotNull(module.provideMixpanelTools(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MixpanelTools> create(AppModule module) {
        return new AppModule_ProvideMixpanelToolsFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static MixpanelTools proxyProvideMixpanelTools(AppModule instance) {
        return instance.provideMixpanelTools();
    }
}
