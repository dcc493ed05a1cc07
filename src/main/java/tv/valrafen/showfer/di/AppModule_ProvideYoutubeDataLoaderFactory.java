package tv.valrafen.showfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.valrafen.showfer.network.YoutubeDataLoader;

/**
 * Supplies YoutubeDataLoader by calling the module on every get. Only the wrapping scoped provider
 * keeps a single instance.
 */
public final class AppModule_ProvideYoutubeDataLoaderFactory
        implements Factory<YoutubeDataLoader> {

    private final AppModule module;

    public AppModule_ProvideYoutubeDataLoaderFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public YoutubeDataLoader get() {
        // A null result throws here with this message, since the provider method is not marked
        // @Nullable.
        return Preconditions.checkNotNull(module.provideYoutubeDataLoader(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<YoutubeDataLoader> create(AppModule module) {
        return new AppModule_ProvideYoutubeDataLoaderFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static YoutubeDataLoader proxyProvideYoutubeDataLoader(
            AppModule instance) {
        return instance.provideYoutubeDataLoader();
    }
}
