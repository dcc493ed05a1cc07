/*
 * Dagger factory that gets the Otto Bus from AppModule. get asks the module afresh on each call
 * and throws if the module returns null, create wraps a module in a new factory, and
 * proxyProvideBus calls the module directly.
 */
package tv.valrafen.showfer.di;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Bus by calling the module on every get. The single shared instance comes from the
 * DoubleCheck provider that wraps this factory.
 */
public final class AppModule_ProvideBusFactory implements Factory<Bus> {

    private final AppModule module;

    public AppModule_ProvideBusFactory(AppModule module) {
        // The assert runs only when assertions are enabled. Otherwise a null module fails later,
        // at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Bus get() {
        // Fails fast with this message if the provider returns null.
        return Preconditions.checkNotNull(module.provideBus(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Bus> create(AppModule module) {
        // Each call builds a new factory, and a null module is caught only by the constructor's
        // assert.
        return new AppModule_ProvideBusFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static Bus proxyProvideBus(AppModule instance) {
        // Unlike get, there is no null check here, so a null from provideBus is returned as is.
        return instance.provideBus();
    }
}
