// Stand-in for Realm Java (io.realm.Realm, the 0.87 API that the app calls). Realm needs its native
// Android libraries, which no JVM loads; this keeps the data in memory instead: one store per
// configuration path, a table of rows per model class, rows matched by their @PrimaryKey field,
// fields read and written by name through reflection, queries (RealmQuery), sorting and write
// transactions (one writer at a time). As in Realm, getDefaultInstance() hands each thread one
// instance that counts its opens, and close() releases it after the last one.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

public final class Realm implements java.io.Closeable {
    private static RealmConfiguration defaultConfiguration;
    /**
     * Stores live only in this process's memory, so their data is gone when it ends, unlike Realm,
     * which keeps it in the file at the configuration's path.
     */
    private static final Map<String, Store> stores = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> threadInstances = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private final Store store;
    private final String path;
    private final Map<String, Realm> threadCache;
    private int openCount;
    private boolean inTransaction;

    private Realm(Store store, String path, Map<String, Realm> threadCache) {
        this.store = store;
        this.path = path;
        this.threadCache = threadCache;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        String path = configuration.getPath();
        Map<String, Realm> instances = threadInstances.get();
        Realm realm = instances.get(path);
        if (realm == null) {
            Store store;
            synchronized (stores) {
                store = stores.get(path);
                if (store == null) {
                    store = new Store();
                    stores.put(path, store);
                }
            }
            realm = new Realm(store, path, instances);
            instances.put(path, realm);
        }
        realm.openCount++;
        return realm;
    }

    /**
     * Releases one open of this thread's instance; the last one closes it (an open write
     * transaction is cancelled). Closing a closed instance does nothing.
     */
    @Override
    public void close() {
        if (openCount <= 0) {
            return;
        }
        openCount--;
        if (openCount == 0) {
            if (inTransaction) {
                inTransaction = false;
                store.writeLock.release();
            }
            // Rows already returned still work after the last close here, unlike Realm's objects,
            // which throw once their Realm is closed.
            threadCache.remove(path);
        }
    }

    /**
     * Checks only that the instance is open; Realm also throws when an instance is used from a
     * thread other than the one that opened it.
     */
    void checkIfValid() {
        if (openCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        store.writeLock.acquireUninterruptibly();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        store.writeLock.release();
    }

    /** Inserts a deep copy of the object; a row with the same primary key must not exist yet. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    /** Inserts a deep copy of the object, or updates the row with its primary key (and so its linked objects). */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object != null) {
            store.table(object.getClass()).primaryKey();
        }
        return copy(object, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    private <E extends RealmObject> E copy(E object, boolean update) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            return copyObject(object, update, new IdentityHashMap<RealmObject, RealmObject>());
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyObject(E source, boolean update, Map<RealmObject, RealmObject> copied) {
        if (source.realm != null && source.realm.store == store) {
            return source;
        }
        if (copied.containsKey(source)) {
            return (E) copied.get(source);
        }
        Table table = store.table(source.getClass());
        E target = null;
        Field primaryKey = table.primaryKeyField;
        if (primaryKey != null) {
            Object key = Table.read(primaryKey, source);
            target = (E) table.byKey.get(key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key constraint broken. Value already exists: " + key);
            }
        }
        if (target == null) {
            // The row is a plain instance of the model class, so writes to its fields are not
            // checked here, unlike Realm's managed objects, which throw when changed outside a
            // write transaction.
            target = (E) table.newRow();
            target.realm = this;
            table.add(target);
        }
        copied.put(source, target);
        for (Field field : table.fields) {
            Object value = Table.read(field, source);
            if (value instanceof RealmObject) {
                value = copyObject((RealmObject) value, update, copied);
            } else if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(copyObject((RealmObject) item, update, copied));
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            Table.write(field, target, value);
        }
        if (primaryKey != null) {
            table.byKey.put(Table.read(primaryKey, target), target);
        }
        target.realm = this;
        return target;
    }

    void remove(RealmObject object) {
        checkIfValid();
        checkInTransaction();
        synchronized (store) {
            Table table = store.table(object.getClass());
            if (!table.rows.remove(object)) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            if (table.primaryKeyField != null) {
                table.byKey.remove(Table.read(table.primaryKeyField, object));
            }
        }
    }

    /** The rows of a class, in insertion order (a copy, taken under the store's lock). */
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        // Rows are the stored objects themselves, so other threads see field changes as soon as
        // they are made, even before a commit, while Realm shows a thread only committed data.
        synchronized (store) {
            return new ArrayList<>(store.table(clazz).<E>typedRows());
        }
    }

    Table table(Class<?> clazz) {
        synchronized (store) {
            return store.table(clazz);
        }
    }

    /** The data of one configuration path: a table per model class. */
    static final class Store {
        final Semaphore writeLock = new Semaphore(1);
        private final Map<Class<?>, Table> tables = new HashMap<>();

        Table table(Class<?> clazz) {
            Table table = tables.get(clazz);
            if (table == null) {
                table = new Table(clazz);
                tables.put(clazz, table);
            }
            return table;
        }
    }

    /** The rows of one model class, with its fields (by name) and its primary key index. */
    static final class Table {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> fieldsByName = new HashMap<>();
        Field primaryKeyField;
        final List<RealmObject> rows = new ArrayList<>();
        final Map<Object, RealmObject> byKey = new HashMap<>();

        Table(Class<?> clazz) {
            this.clazz = clazz;
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    fieldsByName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKeyField = field;
                    }
                }
            }
        }

        Field primaryKey() {
            if (primaryKeyField == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            return primaryKeyField;
        }

        Field field(String name) {
            Field field = fieldsByName.get(name);
            if (field == null) {
                throw new IllegalArgumentException(String.format("Field '%s' does not exist in '%s'.", name, clazz.getSimpleName()));
            }
            return field;
        }

        RealmObject newRow() {
            try {
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create an instance of " + clazz, e);
            }
        }

        void add(RealmObject row) {
            rows.add(row);
        }

        @SuppressWarnings("unchecked")
        <E> List<E> typedRows() {
            return (List<E>) rows;
        }

        static Object read(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void write(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
