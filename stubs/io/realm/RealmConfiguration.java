// Stand-in for Realm Java 1.x (io.realm.RealmConfiguration): see io.realm.Realm.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

/**
 * Which store a Realm opens (its name) and its schema: the model classes of the given modules,
 * each with the mediator of its module.
 */
public class RealmConfiguration {

    private final String name;
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> schema;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schema = Collections.unmodifiableMap(builder.schema);
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    String getName() {
        return name;
    }

    /** Each model class of the schema, with the mediator that handles it. */
    Map<Class<? extends RealmModel>, RealmProxyMediator> getSchema() {
        return schema;
    }

    boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private String name = "default.realm";
        /**
         * Stays empty unless modules is called, so a configuration built without it has no model
         * classes here; the library instead falls back to its default module with all of the app's
         * models.
         */
        private final Map<Class<? extends RealmModel>, RealmProxyMediator> schema =
                new LinkedHashMap<Class<? extends RealmModel>, RealmProxyMediator>();
        private boolean deleteRealmIfMigrationNeeded;

        /** The store lives in memory, so the context (used for the files directory) is not kept. */
        public Builder(Context context) {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        /**
         * Replaces the schema with the classes of these @RealmModule objects. Each module's
         * mediator is the class io.realm.&lt;ModuleSimpleName&gt;Mediator.
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            schema.clear();
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }

        @SuppressWarnings("unchecked")
        private void addModule(Object module) {
            if (module == null) {
                throw new IllegalArgumentException("Modules must not be null");
            }
            Class<?> moduleClass = module.getClass();
            RealmModule annotation = moduleClass.getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(moduleClass.getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            RealmProxyMediator mediator = findMediator(moduleClass);
            Iterable<? extends Class<?>> classes = annotation.classes().length > 0
                    ? Arrays.asList(annotation.classes())
                    : mediator.getModelClasses();
            for (Class<?> clazz : classes) {
                if (!mediator.getModelClasses().contains(clazz)) {
                    throw new IllegalArgumentException(clazz + " is not part of the schema of " + mediator.getClass().getName());
                }
                schema.put((Class<? extends RealmModel>) clazz, mediator);
            }
        }

        private static RealmProxyMediator findMediator(Class<?> moduleClass) {
            String mediatorName = "io.realm." + moduleClass.getSimpleName() + "Mediator";
            try {
                Constructor<?> constructor = Class.forName(mediatorName).getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmProxyMediator) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not find " + mediatorName, e);
            }
        }
    }
}
