package tv.valrafen.showfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.valrafen.showfer.network.DataLoader;

/**
 * Supplies DataLoader by calling the module on every get. Any single-instance caching happens in
 * the provider that wraps this factory.
 */
public final class AppModule_ProvideDataLoaderFactory implements Factory<DataLoader> {

    private final AppModule module;

    public AppModule_ProvideDataLoaderFactory(AppModule module) {
        // The assert runs only when assertions are enabled. Otherwise a null module fails later,
        // at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public DataLoader get() {
        // Fails fast with this message if the provider returns null.
        return Preconditions.checkNotNull(module.provideDataLoader(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataLoader> create(AppModule module) {
        return new AppModule_ProvideDataLoaderFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static DataLoader proxyProvideDataLoader(AppModule instance) {
        return instance.provideDataLoader();
    }
}
