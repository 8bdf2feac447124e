// Stand-in for Realm Java's io.realm.RealmQuery (see io.realm.Realm): conditions on fields by name
// (a dotted name follows links; through a RealmList any element may match). As in Realm, conditions
// are ANDed, and AND binds tighter than or(): or() starts a new alternative in the current group,
// and beginGroup()/endGroup() bracket a group that counts as one condition.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object row);
    }

    /** A group: alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        void and(Condition condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        @Override
        public boolean matches(Object row) {
            for (List<Condition> alternative : alternatives) {
                boolean all = true;
                for (Condition condition : alternative) {
                    if (!condition.matches(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private interface Test {
        boolean test(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Group> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new Group());
    }

    private Group current() {
        return groups.get(groups.size() - 1);
    }

    /** Adds a condition on a (dotted) field name; null values match no comparison but equality with null. */
    private RealmQuery<E> add(String fieldName, final Test test) {
        final String[] path = fieldName.split("\\.");
        // the path must name existing fields
        Class<?> type = clazz;
        final List<Field> fields = new ArrayList<>();
        for (String name : path) {
            Field field = realm.table(type).field(name);
            fields.add(field);
            type = field.getType();
            if (RealmList.class.isAssignableFrom(type)) {
                type = (Class<?>) ((java.lang.reflect.ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            }
        }
        current().and(new Condition() {
            @Override
            public boolean matches(Object row) {
                return matchesPath(row, fields, 0, test);
            }
        });
        return this;
    }

    private static boolean matchesPath(Object object, List<Field> fields, int index, Test test) {
        Object value = Realm.Table.read(fields.get(index), object);
        if (index == fields.size() - 1) {
            return test.test(value);
        }
        if (value instanceof RealmList) {
            for (Object item : (RealmList<?>) value) {
                if (matchesPath(item, fields, index + 1, test)) {
                    return true;
                }
            }
            return false;
        }
        return value != null && matchesPath(value, fields, index + 1, test);
    }

    private RealmQuery<E> equal(String fieldName, final Object expected) {
        return add(fieldName, new Test() {
            @Override
            public boolean test(Object value) {
                // A field of another type simply fails to match here, while Realm rejects a query
                // whose value type differs from the field's type.
                return expected == null ? value == null : expected.equals(value);
            }
        });
    }

    /** sign: the wanted sign of value.compareTo(bound); orEqual also accepts 0. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private RealmQuery<E> compare(String fieldName, final Comparable bound, final int sign, final boolean orEqual) {
        return add(fieldName, new Test() {
            @Override
            public boolean test(Object value) {
                if (value == null) {
                    return false;
                }
                int c = Integer.signum(((Comparable) value).compareTo(bound));
                return c == sign || (orEqual && c == 0);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return add(fieldName, new Test() {
            @Override
            public boolean test(Object fieldValue) {
                return value == null ? fieldValue != null : !value.equals(fieldValue);
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, -1, true);
    }

    /** Case-sensitive substring match. */
    public RealmQuery<E> contains(String fieldName, final String value) {
        return add(fieldName, new Test() {
            @Override
            public boolean test(Object fieldValue) {
                return fieldValue != null && ((String) fieldValue).contains(value);
            }
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.add(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        Group group = groups.remove(groups.size() - 1);
        current().and(group);
        return this;
    }

    public RealmQuery<E> or() {
        current().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        List<E> found = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            if (groups.get(0).matches(row)) {
                found.add(row);
            }
        }
        // A snapshot of the matches: unlike Realm's live results, it does not change when rows are
        // later added, changed or removed.
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** Sorted by the field (nulls first in ascending order); rows with equal values keep their order. */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = realm.table(clazz).field(fieldName);
        List<E> found = new ArrayList<>(findAll());
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.Table.read(field, a);
                Comparable y = (Comparable) Realm.Table.read(field, b);
                if (x == null || y == null) {
                    return x == y ? 0 : (x == null ? -1 : 1);
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(found, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return new RealmResults<>(found);
    }

    public long count() {
        return findAll().size();
    }

    /** The largest value of a numeric field, or null when no row has one. */
    public Number max(String fieldName) {
        Field field = realm.table(clazz).field(fieldName);
        Number max = null;
        for (E row : findAll()) {
            Number value = (Number) Realm.Table.read(field, row);
            if (value != null && (max == null || Double.compare(value.doubleValue(), max.doubleValue()) > 0)) {
                max = value;
            }
        }
        return max;
    }

    /** The latest value of a date field, or null when no row has one. */
    public Date maximumDate(String fieldName) {
        Field field = realm.table(clazz).field(fieldName);
        Date max = null;
        for (E row : findAll()) {
            Date value = (Date) Realm.Table.read(field, row);
            if (value != null && (max == null || value.after(max))) {
                max = value;
            }
        }
        return max;
    }
}
