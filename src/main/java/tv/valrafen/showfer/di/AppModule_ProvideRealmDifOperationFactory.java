package tv.valrafen.showfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.valrafen.showfer.database.RealmOperation;

/**
 * Builds RealmOperation through the module on every get. Scoping to one instance is handled
 * outside this factory.
 */
public final class AppModule_ProvideRealmDifOperationFactory
        implements Factory<RealmOperation> {

    private final AppModule module;

    public AppModule_ProvideRealmDifOperationFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RealmOperation get() {
        // A null from provideRealmDifOperation is rejected here, because the binding is not
        // declared @Nullable.
        return Preconditions.checkNotNull(module.provideRealmDifOperation(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RealmOperation> create(AppModule module) {
        return new AppModule_ProvideRealmDifOperationFactory(module);
    }

    /**
     * This method simply returns the proxied argument of this factory. It can be used in a static
     * import'ed method when an expression using it is needed.
     */
    public static RealmOperation proxyProvideRealmDifOperation(
            AppModule instance) {
        // Bypasses the null check that get applies.
        return instance.provideRealmDifOperation();
    }
}
