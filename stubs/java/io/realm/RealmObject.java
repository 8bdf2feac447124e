// Stand-in for Realm Java's io.realm.RealmObject (see io.realm.Realm): the base of every stored
// model. An object that a Realm returns is managed: it is the stored row itself, and it knows its Realm.
package io.realm;

public abstract class RealmObject {
    /** The Realm that manages this object; null while it is a standalone object. */
    Realm realm;

    /** Deletes this object's row; only inside a write transaction. */
    public void removeFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.remove(this);
    }
}
