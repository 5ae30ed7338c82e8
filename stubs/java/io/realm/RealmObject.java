// Stand-in for Realm Java (io.realm.RealmObject): the base of the app's stored models; an object
// stored in the in-memory Realm stand-in remembers its Realm so it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.delete(this);
    }
}
