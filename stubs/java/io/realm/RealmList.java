// Stand-in for Realm Java's io.realm.RealmList (see io.realm.Realm): the list type of to-many links
// in the models. Like the real one, it holds no nulls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        items.add(index, object);
    }

    @Override
    public E set(int index, E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return items.set(index, object);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }
}
