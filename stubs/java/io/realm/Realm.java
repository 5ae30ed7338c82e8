// Stand-in for Realm Java (io.realm.Realm): Realm's native store does not load on this JVM, so the
// data lives in memory, one store per configuration name, for the life of the process. Objects are
// kept as the app hands them over (no managed copies, no proxies); the models carry no primary
// key, so insertOrUpdate and copyToRealmOrUpdate add the object. Writes need an open transaction,
// as in Realm; every Realm instance over one store shares it.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    private static final class Store {
        final Map<Class<?>, List<Object>> objects = new HashMap<>();
        boolean inTransaction;
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(store);
        }
    }

    /** Deletes the Realm's data; true when there was a store to delete. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.remove(configuration.getRealmFileName()) != null;
        }
    }

    public void beginTransaction() {
        synchronized (STORES) {
            store.inTransaction = true;
        }
    }

    public void commitTransaction() {
        synchronized (STORES) {
            store.inTransaction = false;
        }
    }

    /** The store stays in memory for the process, as its data must; this instance holds nothing else. */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void insertOrUpdate(RealmModel object) {
        add(object);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        add(object);
        return object;
    }

    private void add(RealmModel object) {
        synchronized (STORES) {
            checkInTransaction();
            List<Object> objects = store.objects.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.objects.put(object.getClass(), objects);
            }
            if (!containsSame(objects, object)) {
                objects.add(object);
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = this;
        }
    }

    void delete(RealmModel object) {
        synchronized (STORES) {
            checkInTransaction();
            List<Object> objects = store.objects.get(object.getClass());
            if (objects != null) {
                objects.removeIf(stored -> stored == object);
            }
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> stored(Class<E> clazz) {
        synchronized (STORES) {
            List<Object> objects = store.objects.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>((List<E>) objects);
        }
    }

    private static boolean containsSame(List<Object> objects, Object object) {
        for (Object stored : objects) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    private void checkInTransaction() {
        if (!store.inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
