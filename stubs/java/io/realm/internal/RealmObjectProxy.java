// Stand-in for Realm Java (io.realm.internal.RealmObjectProxy): the interface of the proxy classes
// Realm's annotation processor generates for managed objects. The in-memory stand-in stores the
// app's own objects and generates no proxies, so no object here implements it.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
