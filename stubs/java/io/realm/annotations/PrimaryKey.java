/* Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): marks the field that identifies a stored object; the in-memory Realm reads it at run time. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
