// Stand-in for Realm Java's io.realm.Sort (see io.realm.Realm): the order of findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
