// Stand-in for Realm Java's io.realm.annotations.RealmClass (the real library can't be had here).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface RealmClass {
    /**
     * Embedded objects belong to the one parent object that holds them and go with it.
     */
    boolean embedded() default false;
}
