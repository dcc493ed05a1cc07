// Stand-in for Realm Java 1.x (io.realm.annotations.RealmModule): see io.realm.Realm.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a schema module. RealmConfiguration.Builder.modules reads classes at run time and finds
 * the module's mediator, io.realm.&lt;ModuleSimpleName&gt;Mediator. No classes means all classes of
 * that mediator.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Only classes is declared here; the library's annotation also has allClasses and library.
     */
    Class<?>[] classes() default {};
}
