package tv.valrafen.showfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.valrafen.showfer.network.YoutubeApi;

/**
 * Calls provideYoutubeApi on every get, and each call builds a new RestAdapter. Reuse depends on
 * the wrapping provider.
 */
public final class AppModule_ProvideYoutubeApiFactory implements Factory<YoutubeApi> {

    private final AppModule module;

    public AppModule_ProvideYoutubeApiFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public YoutubeApi get() {
        // Throws with this message instead of injecting a null YoutubeApi.
        return Preconditions.checkNotNull(module.provideYoutubeApi(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<YoutubeApi> create(AppModule module) {
        return new AppModule_ProvideYoutubeApiFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static YoutubeApi proxyProvideYoutubeApi(AppModule instance) {
        return instance.provideYoutubeApi();
    }
}
