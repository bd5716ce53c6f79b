/* Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): marks an indexed field; the in-memory Realm searches every field alike. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
