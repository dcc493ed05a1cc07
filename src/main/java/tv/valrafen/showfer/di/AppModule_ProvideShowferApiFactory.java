package tv.valrafen.showfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.valrafen.showfer.network.ShowferApi;

/**
 * Calls provideShowferApi on every get, and each call builds a new RestAdapter. Reuse depends on
 * the wrapping provider.
 */
public final class AppModule_ProvideShowferApiFactory implements Factory<ShowferApi> {

    private final AppModule module;

    public AppModule_ProvideShowferApiFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ShowferApi get() {
        // Throws with this message instead of injecting a null ShowferApi.
        return Preconditions.checkNotNull(module.provideShowferApi(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShowferApi> create(AppModule module) {
        return new AppModule_ProvideShowferApiFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static ShowferApi proxyProvideShowferApi(AppModule instance) {
        return instance.provideShowferApi();
    }
}
