// Stand-in for Realm Java (io.realm.RealmModel): marks a class the Realm stand-in can store.
package io.realm;

public interface RealmModel {
}
