/*
 * Dagger factory that gets ShowferPreferences from AppModule through provideSharedPreferences. get
 * calls the module anew every time and rejects a null result, create builds a fresh factory around
 * a module, and proxyProvideSharedPreferences calls the module straight away without the factory.
 */
package tv.valrafen.showfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.valrafen.showfer.application.ShowferPreferences;

/**
 * Supplies ShowferPreferences by calling the module on every get. The single shared instance
 * comes from the DoubleCheck provider that wraps this factory.
 */
public final class AppModule_ProvideSharedPreferencesFactory
        implements Factory<ShowferPreferences> {

    private final AppModule module;

    public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
        // The assert runs only when assertions are enabled. Otherwise a null module fails later,
        // at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ShowferPreferences get() {
        // Fails fast with this message if the provider returns null.
        return Preconditions.checkNotNull(module.provideSharedPreferences(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShowferPreferences> create(AppModule module) {
        // Each call returns a new factory; a null module is stopped only by the constructor's
        // assert when assertions are on.
        return new AppModule_ProvideSharedPreferencesFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static ShowferPreferences proxyProvideSharedPreferences(AppModule instance) {
        // No null check here, unlike get, so a null from provideSharedPreferences reaches the
        // caller unchanged.
        return instance.provideSharedPreferences();
    }
}
