/*
 * Maps the RealmUser model onto a Realm table named class_RealmUser with fifteen columns and turns
 * field access on a managed object into reads and writes on one table row. initTable creates that
 * table and validateTable checks an existing one; validateTable also returns the column-index
 * holder that every proxy constructor needs. The getters and setters all call realm.checkIfValid()
 * and then go through the inherited row field at those indexes. The JSON import methods and
 * copyOrUpdate, copy and update find or create rows keyed by the _id primary key. They recurse
 * into the RealmSuperUser and RealmUserSettings proxies for the two links and pass a shared cache
 * map so that an object already handled is reused rather than copied again.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.brarero.flightsafety.realm.model.RealmSuperUser;
import pl.brarero.flightsafety.realm.model.RealmUser;
import pl.brarero.flightsafety.realm.model.RealmUserSettings;

/**
 * Managed subclass of RealmUser whose accessors read and write a table row instead of plain
 * fields. A new instance has a column layout but no realm or row until the caller assigns those
 * inherited fields, as the JSON and copy methods below do right after construction. Every accessor
 * uses both fields, so calling one before they are set fails.
 */
public class RealmUserRealmProxy extends RealmUser
    implements RealmObjectProxy {

    /**
     * Holds the position of each RealmUser column inside the table. Indexes are resolved by column
     * name, so the proxy keeps working when the stored column order differs from the order in
     * which initTable adds the columns.
     */
    static final class RealmUserColumnInfo extends ColumnInfo {

        /**
         * Each index below is fixed at construction and used by the accessors as the column
         * argument of every row call. A stale index would read or write the wrong column, so these
         * must come from the same table the row belongs to.
         */
        public final long _idIndex;
        public final long firstNameIndex;
        public final long lastNameIndex;
        public final long updated_atIndex;
        public final long created_atIndex;
        public final long expirationDateIndex;
        public final long event_dateIndex;
        public final long telephoneIndex;
        public final long emailIndex;
        public final long extensionRequestedIndex;
        public final long canAccessWebdavIndex;
        public final long infiniteIndex;
        public final long extendableIndex;
        public final long invited_byIndex;
        public final long settingsIndex;

        /**
         * Looks up all fifteen columns by name through getValidColumnIndex and records each
         * name-to-index pair. The path argument is passed on to that lookup alongside the table.
         */
        RealmUserColumnInfo(String path, Table table) {
            // Sized for exactly the fifteen columns added below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this._idIndex = getValidColumnIndex(path, table, "RealmUser", "_id");
            indicesMap.put("_id", this._idIndex);

            this.firstNameIndex = getValidColumnIndex(path, table, "RealmUser", "firstName");
            indicesMap.put("firstName", this.firstNameIndex);

            this.lastNameIndex = getValidColumnIndex(path, table, "RealmUser", "lastName");
            indicesMap.put("lastName", this.lastNameIndex);

            this.updated_atIndex = getValidColumnIndex(path, table, "RealmUser", "updated_at");
            indicesMap.put("updated_at", this.updated_atIndex);

            this.created_atIndex = getValidColumnIndex(path, table, "RealmUser", "created_at");
            indicesMap.put("created_at", this.created_atIndex);

            this.expirationDateIndex = getValidColumnIndex(path, table, "RealmUser", "expirationDate");
            indicesMap.put("expirationDate", this.expirationDateIndex);

            this.event_dateIndex = getValidColumnIndex(path, table, "RealmUser", "event_date");
            indicesMap.put("event_date", this.event_dateIndex);

            this.telephoneIndex = getValidColumnIndex(path, table, "RealmUser", "telephone");
            indicesMap.put("telephone", this.telephoneIndex);

            this.emailIndex = getValidColumnIndex(path, table, "RealmUser", "email");
            indicesMap.put("email", this.emailIndex);

            this.extensionRequestedIndex = getValidColumnIndex(path, table, "RealmUser", "extensionRequested");
            indicesMap.put("extensionRequested", this.extensionRequestedIndex);

            this.canAccessWebdavIndex = getValidColumnIndex(path, table, "RealmUser", "canAccessWebdav");
            indicesMap.put("canAccessWebdav", this.canAccessWebdavIndex);

            this.infiniteIndex = getValidColumnIndex(path, table, "RealmUser", "infinite");
            indicesMap.put("infinite", this.infiniteIndex);

            this.extendableIndex = getValidColumnIndex(path, table, "RealmUser", "extendable");
            indicesMap.put("extendable", this.extendableIndex);

            this.invited_byIndex = getValidColumnIndex(path, table, "RealmUser", "invited_by");
            indicesMap.put("invited_by", this.invited_byIndex);

            this.settingsIndex = getValidColumnIndex(path, table, "RealmUser", "settings");
            indicesMap.put("settings", this.settingsIndex);

            // The map is handed to the base class only after all fifteen entries are in, so it is
            // never seen partly filled.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once in the constructor so that the accessors can read the typed index fields without a
     * cast on every call.
     */
    private final RealmUserColumnInfo columnInfo;

    /**
     * Names of the fifteen persisted fields, in the same order in which initTable adds the
     * columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("_id");
        fieldNames.add("firstName");
        fieldNames.add("lastName");
        fieldNames.add("updated_at");
        fieldNames.add("created_at");
        fieldNames.add("expirationDate");
        fieldNames.add("event_date");
        fieldNames.add("telephone");
        fieldNames.add("email");
        fieldNames.add("extensionRequested");
        fieldNames.add("canAccessWebdav");
        fieldNames.add("infinite");
        fieldNames.add("extendable");
        fieldNames.add("invited_by");
        fieldNames.add("settings");
        // Wrapped as unmodifiable because getFieldNames returns this same list to every caller,
        // and a change by one caller would be seen by all of them.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must actually be a RealmUserColumnInfo, normally taken from
     * realm.schema.getColumnInfo or from validateTable; any other ColumnInfo subclass fails the
     * cast with a ClassCastException.
     */
    RealmUserRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmUserColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String get_id() {
        // Each accessor checks the Realm first, so that using a closed or wrong-thread Realm fails
        // here rather than inside the row call.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo._idIndex);
    }

    @Override
    public void set_id(String value) {
        // The check comes before the null test, so an invalid Realm is reported ahead of a bad
        // argument.
        realm.checkIfValid();
        // _id is created with nullable set to false and is the primary key, so null is refused
        // here instead of being written into the row.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field _id to null.");
        }
        row.setString(columnInfo._idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFirstName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.firstNameIndex);
    }

    @Override
    public void setFirstName(String value) {
        // firstName is a nullable column, so a null argument clears the cell with setNull rather
        // than storing a string.
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.firstNameIndex);
            return;
        }
        row.setString(columnInfo.firstNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.lastNameIndex);
    }

    @Override
    public void setLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastNameIndex);
            return;
        }
        row.setString(columnInfo.lastNameIndex, value);
    }

    @Override
    public Date getUpdated_at() {
        realm.checkIfValid();
        // A null cell is reported as a null Date, so getDate is only reached when the cell holds a
        // value.
        return row.isNull(columnInfo.updated_atIndex) ? null : row.getDate(columnInfo.updated_atIndex);
    }

    @Override
    public void setUpdated_at(Date date) {
        realm.checkIfValid();
        // Null clears the date cell; any other Date is written as given through setDate.
        if (date == null) {
            row.setNull(columnInfo.updated_atIndex);
            return;
        }
        row.setDate(columnInfo.updated_atIndex, date);
    }

    @Override
    public Date getCreated_at() {
        realm.checkIfValid();
        return row.isNull(columnInfo.created_atIndex) ? null : row.getDate(columnInfo.created_atIndex);
    }

    @Override
    public void setCreated_at(Date date) {
        realm.checkIfValid();
        if (date == null) {
            row.setNull(columnInfo.created_atIndex);
            return;
        }
        row.setDate(columnInfo.created_atIndex, date);
    }

    @Override
    public Date getExpirationDate() {
        realm.checkIfValid();
        // Same null handling as the other date columns: an empty cell reads back as null.
        return row.isNull(columnInfo.expirationDateIndex) ? null : row.getDate(columnInfo.expirationDateIndex);
    }

    @Override
    public void setExpirationDate(Date date) {
        realm.checkIfValid();
        if (date == null) {
            row.setNull(columnInfo.expirationDateIndex);
            return;
        }
        row.setDate(columnInfo.expirationDateIndex, date);
    }

    @Override
    public Date getEvent_date() {
        realm.checkIfValid();
        return row.isNull(columnInfo.event_dateIndex) ? null : row.getDate(columnInfo.event_dateIndex);
    }

    @Override
    public void setEvent_date(Date date) {
        realm.checkIfValid();
        if (date == null) {
            row.setNull(columnInfo.event_dateIndex);
            return;
        }
        row.setDate(columnInfo.event_dateIndex, date);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTelephone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.telephoneIndex);
    }

    @Override
    public void setTelephone(String value) {
        realm.checkIfValid();
        // A null telephone clears the nullable cell; the same rule applies to email below.
        if (value == null) {
            row.setNull(columnInfo.telephoneIndex);
            return;
        }
        row.setString(columnInfo.telephoneIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.emailIndex);
    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.emailIndex);
            return;
        }
        row.setString(columnInfo.emailIndex, value);
    }

    @Override
    public boolean isExtensionRequested() {
        // The boolean columns are created non-nullable, so the value is read directly with no null
        // check and the cast changes nothing.
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.extensionRequestedIndex);
    }

    @Override
    public void setExtensionRequested(boolean value) {
        realm.checkIfValid();
        // The parameter is a primitive boolean, so there is no null case to handle before writing.
        row.setBoolean(columnInfo.extensionRequestedIndex, value);
    }

    @Override
    public boolean isCanAccessWebdav() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.canAccessWebdavIndex);
    }

    @Override
    public void setCanAccessWebdav(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.canAccessWebdavIndex, value);
    }

    @Override
    public boolean isInfinite() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.infiniteIndex);
    }

    @Override
    public void setInfinite(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.infiniteIndex, value);
    }

    @Override
    public boolean isExtendable() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.extendableIndex);
    }

    @Override
    public void setExtendable(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.extendableIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmSuperUser getInvited_by() {
        // A link cell stores the row index of a row in class_RealmSuperUser; an empty link is
        // reported as null before any lookup is made.
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.invited_byIndex)) {
            return null;
        }
        // realm.get turns the stored row index into a managed RealmSuperUser bound to this same
        // Realm.
        return (pl.brarero.flightsafety.realm.model.RealmSuperUser) realm.get(pl.brarero.flightsafety.realm.model.RealmSuperUser.class, row.getLink(columnInfo.invited_byIndex));
    }

    @Override
    public void setInvited_by(RealmSuperUser value) {
        realm.checkIfValid();
        if (value == null) {
            // Null clears the link without touching the RealmSuperUser row it pointed to.
            row.nullifyLink(columnInfo.invited_byIndex);
            return;
        }
        // Only the linked row's index is stored, so the value must be a valid managed object; a
        // standalone RealmSuperUser has no row index to link to.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // The Realm instances are compared by reference, so an object from another Realm instance
        // is rejected even when both instances use the same file; its row index would otherwise be
        // written into this table.
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.invited_byIndex, value.row.getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmUserSettings getSettings() {
        realm.checkIfValid();
        // Same scheme as invited_by: the link cell holds a row index in class_RealmUserSettings,
        // and an empty link reads as null.
        if (row.isNullLink(columnInfo.settingsIndex)) {
            return null;
        }
        return (pl.brarero.flightsafety.realm.model.RealmUserSettings) realm.get(pl.brarero.flightsafety.realm.model.RealmUserSettings.class, row.getLink(columnInfo.settingsIndex));
    }

    @Override
    public void setSettings(RealmUserSettings value) {
        realm.checkIfValid();
        // Null clears the settings link; a non-null value must be valid and belong to this Realm
        // instance before its row index is stored.
        if (value == null) {
            row.nullifyLink(columnInfo.settingsIndex);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.settingsIndex, value.row.getIndex());
    }

    /**
     * Creates the RealmUser table on first use and returns the table as it already exists
     * otherwise. An existing table is returned without any check of its columns, which is left to
     * validateTable. The columns are added in the order of FIELD_NAMES.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmUser")) {
            Table table = transaction.getTable("class_RealmUser");
            // The third argument is the nullable flag: false for _id and the four booleans, true
            // for the strings and dates that may hold null.
            table.addColumn(RealmFieldType.STRING, "_id", false);
            table.addColumn(RealmFieldType.STRING, "firstName", true);
            table.addColumn(RealmFieldType.STRING, "lastName", true);
            table.addColumn(RealmFieldType.DATE, "updated_at", true);
            table.addColumn(RealmFieldType.DATE, "created_at", true);
            table.addColumn(RealmFieldType.DATE, "expirationDate", true);
            table.addColumn(RealmFieldType.DATE, "event_date", true);
            table.addColumn(RealmFieldType.STRING, "telephone", true);
            table.addColumn(RealmFieldType.STRING, "email", true);
            table.addColumn(RealmFieldType.BOOLEAN, "extensionRequested", false);
            table.addColumn(RealmFieldType.BOOLEAN, "canAccessWebdav", false);
            table.addColumn(RealmFieldType.BOOLEAN, "infinite", false);
            table.addColumn(RealmFieldType.BOOLEAN, "extendable", false);
            // A link column needs its target table to exist before it can be added, so a missing
            // RealmSuperUser table is created first through its own proxy.
            if (!transaction.hasTable("class_RealmSuperUser")) {
                RealmSuperUserRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "invited_by", transaction.getTable("class_RealmSuperUser"));
            // The settings link needs class_RealmUserSettings in the same way, so that table is
            // created first if it does not yet exist.
            if (!transaction.hasTable("class_RealmUserSettings")) {
                RealmUserSettingsRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "settings", transaction.getTable("class_RealmUserSettings"));
            // _id receives a search index and becomes the primary key, which the findFirstString
            // lookups in the JSON and copy paths rely on.
            table.addSearchIndex(table.getColumnIndex("_id"));
            table.setPrimaryKey("_id");
            return table;
        }
        return transaction.getTable("class_RealmUser");
    }

    /**
     * Checks that the stored class_RealmUser table matches this model and throws
     * RealmMigrationNeededException at the first mismatch it meets. The checks run in this order:
     * table present, exactly fifteen columns, then name, type and nullability for each field, plus
     * primary key and index for _id and link targets for the two links. On success it returns the
     * column info that proxies are built with.
     */
    public static RealmUserColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmUser")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmUser class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmUser");
        // The count must be exactly fifteen, so a table with an extra column fails here just as
        // one with a missing column does.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects the name and type of the fifteen columns, at positions 0 to 14, so that each
        // field below is checked by name rather than by position.
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need each column's
        // index.
        final RealmUserColumnInfo columnInfo = new RealmUserColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_id' in existing Realm file.");
        }
        // _id must be non-nullable, must be the table's primary key and must carry a search index,
        // which together match what initTable sets up.
        if (table.isColumnNullable(columnInfo._idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field '_id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field '_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field '_id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("_id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field '_id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("firstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'firstName' in existing Realm file.");
        }
        // Optional strings and dates must be stored as nullable columns, so a file in which
        // firstName is non-nullable is rejected.
        if (!table.isColumnNullable(columnInfo.firstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'firstName' is required. Either set @Required to field 'firstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("lastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastName' is required. Either set @Required to field 'lastName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("updated_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updated_at' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updated_at") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updated_at' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.updated_atIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'updated_at' is required. Either set @Required to field 'updated_at' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("created_at") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'created_at' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.created_atIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'created_at' is required. Either set @Required to field 'created_at' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("expirationDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'expirationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("expirationDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'expirationDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.expirationDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'expirationDate' is required. Either set @Required to field 'expirationDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("event_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'event_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("event_date") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'event_date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.event_dateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'event_date' is required. Either set @Required to field 'event_date' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("telephone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'telephone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("telephone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'telephone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.telephoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'telephone' is required. Either set @Required to field 'telephone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("email") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.emailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'email' is required. Either set @Required to field 'email' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("extensionRequested")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'extensionRequested' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extensionRequested") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'extensionRequested' in existing Realm file.");
        }
        // Primitive boolean fields must be stored as non-nullable columns, so a nullable
        // extensionRequested column is rejected; the other three booleans follow the same rule.
        if (table.isColumnNullable(columnInfo.extensionRequestedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'extensionRequested' does support null values in the existing Realm file. Use corresponding boxed type for field 'extensionRequested' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("canAccessWebdav")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'canAccessWebdav' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("canAccessWebdav") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'canAccessWebdav' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.canAccessWebdavIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'canAccessWebdav' does support null values in the existing Realm file. Use corresponding boxed type for field 'canAccessWebdav' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("infinite")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'infinite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("infinite") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'infinite' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.infiniteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'infinite' does support null values in the existing Realm file. Use corresponding boxed type for field 'infinite' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("extendable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'extendable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extendable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'extendable' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.extendableIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'extendable' does support null values in the existing Realm file. Use corresponding boxed type for field 'extendable' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("invited_by")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'invited_by' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A link field must be of type OBJECT, its target class table must exist, and the column's
        // actual link target must have the same schema as class_RealmSuperUser.
        if (columnTypes.get("invited_by") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmSuperUser' for field 'invited_by'");
        }
        if (!transaction.hasTable("class_RealmSuperUser")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmSuperUser' for field 'invited_by'");
        }
        Table table_invited_by = transaction.getTable("class_RealmSuperUser");
        // The table the column really links to is compared with the table found by name, so a link
        // aimed at some other class is caught even when the column type is correct.
        if (!table.getLinkTarget(columnInfo.invited_byIndex).hasSameSchema(table_invited_by)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'invited_by': '" + table.getLinkTarget(columnInfo.invited_byIndex).getName() + "' expected - was '" + table_invited_by.getName() + "'");
        }
        if (!columnTypes.containsKey("settings")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'settings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("settings") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmUserSettings' for field 'settings'");
        }
        if (!transaction.hasTable("class_RealmUserSettings")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmUserSettings' for field 'settings'");
        }
        Table table_settings = transaction.getTable("class_RealmUserSettings");
        // Same link-target comparison for settings against class_RealmUserSettings.
        if (!table.getLinkTarget(columnInfo.settingsIndex).hasSameSchema(table_settings)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'settings': '" + table.getLinkTarget(columnInfo.settingsIndex).getName() + "' expected - was '" + table_settings.getName() + "'");
        }

        // Reached only when all fifteen fields passed their checks.
        return columnInfo;
    }

    public static String getTableName() {
        // Every table lookup in this class uses this class_ prefixed name.
        return "class_RealmUser";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a RealmUser from a JSONObject. With update set and a non-null _id, it
     * looks up that key and reuses the matching row; otherwise it creates a new object. Each key
     * present in the JSON then overwrites its field, and absent keys leave the field as it is. For
     * example, {"_id":"a","email":null} with update true on an existing row "a" clears only email
     * and keeps every other value.
     */
    @SuppressWarnings("cast")
    public static pl.brarero.flightsafety.realm.model.RealmUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        pl.brarero.flightsafety.realm.model.RealmUser obj = null;
        if (update) {
            Table table = realm.getTable(pl.brarero.flightsafety.realm.model.RealmUser.class);
            long pkColumnIndex = table.getPrimaryKey();
            // For org.json, isNull is also true when the key is absent, so a JSON without _id
            // skips the lookup and falls through to creating an object.
            if (!json.isNull("_id")) {
                // findFirstString returns -1 when no row holds this key, which leaves obj null and
                // leads to creation below.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("_id"));
                if (rowIndex != -1L) {
                    // The proxy is assembled by hand: column info from the schema first, then
                    // realm and row, because the accessors need all three.
                    obj = new RealmUserRealmProxy(realm.schema.getColumnInfo(pl.brarero.flightsafety.realm.model.RealmUser.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The new object is given the JSON _id as its primary key when the key is present;
            // without the key, createObject is called with no key value.
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    obj = (pl.brarero.flightsafety.realm.model.RealmUser) realm.createObject(pl.brarero.flightsafety.realm.model.RealmUser.class, null);
                } else {
                    obj = (pl.brarero.flightsafety.realm.model.RealmUser) realm.createObject(pl.brarero.flightsafety.realm.model.RealmUser.class, json.getString("_id"));
                }
            } else {
                obj = (pl.brarero.flightsafety.realm.model.RealmUser) realm.createObject(pl.brarero.flightsafety.realm.model.RealmUser.class);
            }
        }
        // _id is written through set_id like the other fields, so a JSON null here reaches the
        // setter's null check.
        if (json.has("_id")) {
            if (json.isNull("_id")) {
                obj.set_id(null);
            } else {
                obj.set_id((String) json.getString("_id"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                obj.setFirstName(null);
            } else {
                obj.setFirstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                obj.setLastName(null);
            } else {
                obj.setLastName((String) json.getString("lastName"));
            }
        }
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                obj.setUpdated_at(null);
            } else {
                // A date may be a string, parsed by JsonUtils.stringToDate, or any other value,
                // read as a long of milliseconds since the epoch; for example 86400000 becomes one
                // day after the epoch.
                Object timestamp = json.get("updated_at");
                if (timestamp instanceof String) {
                    obj.setUpdated_at(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setUpdated_at(new Date(json.getLong("updated_at")));
                }
            }
        }
        if (json.has("created_at")) {
            if (json.isNull("created_at")) {
                obj.setCreated_at(null);
            } else {
                Object timestamp = json.get("created_at");
                if (timestamp instanceof String) {
                    obj.setCreated_at(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setCreated_at(new Date(json.getLong("created_at")));
                }
            }
        }
        if (json.has("expirationDate")) {
            if (json.isNull("expirationDate")) {
                obj.setExpirationDate(null);
            } else {
                Object timestamp = json.get("expirationDate");
                if (timestamp instanceof String) {
                    obj.setExpirationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setExpirationDate(new Date(json.getLong("expirationDate")));
                }
            }
        }
        if (json.has("event_date")) {
            if (json.isNull("event_date")) {
                obj.setEvent_date(null);
            } else {
                Object timestamp = json.get("event_date");
                if (timestamp instanceof String) {
                    obj.setEvent_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setEvent_date(new Date(json.getLong("event_date")));
                }
            }
        }
        if (json.has("telephone")) {
            if (json.isNull("telephone")) {
                obj.setTelephone(null);
            } else {
                obj.setTelephone((String) json.getString("telephone"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.setEmail(null);
            } else {
                obj.setEmail((String) json.getString("email"));
            }
        }
        // The boolean columns cannot hold null, so an explicit JSON null throws; an absent key
        // simply leaves the current value.
        if (json.has("extensionRequested")) {
            if (json.isNull("extensionRequested")) {
                throw new IllegalArgumentException("Trying to set non-nullable field extensionRequested to null.");
            } else {
                obj.setExtensionRequested((boolean) json.getBoolean("extensionRequested"));
            }
        }
        if (json.has("canAccessWebdav")) {
            if (json.isNull("canAccessWebdav")) {
                throw new IllegalArgumentException("Trying to set non-nullable field canAccessWebdav to null.");
            } else {
                obj.setCanAccessWebdav((boolean) json.getBoolean("canAccessWebdav"));
            }
        }
        if (json.has("infinite")) {
            if (json.isNull("infinite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field infinite to null.");
            } else {
                obj.setInfinite((boolean) json.getBoolean("infinite"));
            }
        }
        if (json.has("extendable")) {
            if (json.isNull("extendable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field extendable to null.");
            } else {
                obj.setExtendable((boolean) json.getBoolean("extendable"));
            }
        }
        if (json.has("invited_by")) {
            if (json.isNull("invited_by")) {
                obj.setInvited_by(null);
            } else {
                // The nested JSON object is imported by the RealmSuperUser proxy with the same
                // update flag, and the result is then linked through the setter.
                pl.brarero.flightsafety.realm.model.RealmSuperUser invited_byObj = (pl.brarero.flightsafety.realm.model.RealmSuperUser) RealmSuperUserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("invited_by"), update);
                obj.setInvited_by(invited_byObj);
            }
        }
        if (json.has("settings")) {
            if (json.isNull("settings")) {
                obj.setSettings(null);
            } else {
                // The settings object is imported the same way through the RealmUserSettings proxy
                // before it is linked.
                pl.brarero.flightsafety.realm.model.RealmUserSettings settingsObj = (pl.brarero.flightsafety.realm.model.RealmUserSettings) RealmUserSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("settings"), update);
                obj.setSettings(settingsObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a newly created RealmUser, applying fields in the
     * order they appear in the stream. Unlike the JSONObject version, it never looks up an
     * existing row and has no update mode. The reader must be positioned at the start of an
     * object, and when the method returns that object has been fully consumed.
     */
    @SuppressWarnings("cast")
    public static pl.brarero.flightsafety.realm.model.RealmUser createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any field is read, so no primary key value is passed to
        // createObject.
        pl.brarero.flightsafety.realm.model.RealmUser obj = realm.createObject(pl.brarero.flightsafety.realm.model.RealmUser.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null token is consumed with skipValue before the setter runs, keeping the
                    // reader in step with the stream.
                    reader.skipValue();
                    obj.set_id(null);
                } else {
                    obj.set_id((String) reader.nextString());
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFirstName(null);
                } else {
                    obj.setFirstName((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastName(null);
                } else {
                    obj.setLastName((String) reader.nextString());
                }
            } else if (name.equals("updated_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUpdated_at(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric date is taken as epoch milliseconds and stored only when it is 0
                    // or greater; for example -5 is read and then ignored, which leaves the field
                    // unchanged.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setUpdated_at(new Date(timestamp));
                    }
                } else {
                    // Any token other than null or a number is read as a string and parsed with
                    // JsonUtils.stringToDate.
                    obj.setUpdated_at(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("created_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCreated_at(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreated_at(new Date(timestamp));
                    }
                } else {
                    obj.setCreated_at(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("expirationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setExpirationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setExpirationDate(new Date(timestamp));
                    }
                } else {
                    obj.setExpirationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("event_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEvent_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setEvent_date(new Date(timestamp));
                    }
                } else {
                    obj.setEvent_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("telephone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTelephone(null);
                } else {
                    obj.setTelephone((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEmail(null);
                } else {
                    obj.setEmail((String) reader.nextString());
                }
            } else if (name.equals("extensionRequested")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed first and then the exception is thrown, because
                    // the boolean column cannot store null.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field extensionRequested to null.");
                } else {
                    obj.setExtensionRequested((boolean) reader.nextBoolean());
                }
            } else if (name.equals("canAccessWebdav")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field canAccessWebdav to null.");
                } else {
                    obj.setCanAccessWebdav((boolean) reader.nextBoolean());
                }
            } else if (name.equals("infinite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field infinite to null.");
                } else {
                    obj.setInfinite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("extendable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field extendable to null.");
                } else {
                    obj.setExtendable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("invited_by")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setInvited_by(null);
                } else {
                    // The reader sits at the start of the nested object; the RealmSuperUser proxy
                    // consumes the whole object and returns the new linked object.
                    pl.brarero.flightsafety.realm.model.RealmSuperUser invited_byObj = (pl.brarero.flightsafety.realm.model.RealmSuperUser) RealmSuperUserRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setInvited_by(invited_byObj);
                }
            } else if (name.equals("settings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSettings(null);
                } else {
                    // The nested settings object is consumed the same way by the RealmUserSettings
                    // proxy.
                    pl.brarero.flightsafety.realm.model.RealmUserSettings settingsObj = (pl.brarero.flightsafety.realm.model.RealmUserSettings) RealmUserSettingsRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setSettings(settingsObj);
                }
            } else {
                // Unknown keys are skipped together with their whole value, so extra JSON fields
                // do not stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed RealmUser in the target Realm for the given object. An object already
     * bound to a Realm with the same path is returned as it is. With update set, the _id is looked
     * up; a hit is updated in place through update(), and a miss or update false leads to copy().
     * The cache maps each source object to its managed counterpart across the recursive calls.
     */
    public static pl.brarero.flightsafety.realm.model.RealmUser copyOrUpdate(Realm realm, pl.brarero.flightsafety.realm.model.RealmUser object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The paths are compared, not the Realm instances, so an object from another instance on
        // the same file is returned without a copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        pl.brarero.flightsafety.realm.model.RealmUser realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(pl.brarero.flightsafety.realm.model.RealmUser.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A primary-key lookup needs a key, so a null _id throws before the table is searched.
            if (object.get_id() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.get_id());
            if (rowIndex != -1L) {
                realmObject = new RealmUserRealmProxy(realm.schema.getColumnInfo(pl.brarero.flightsafety.realm.model.RealmUser.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is cached before update() runs, so a link that leads back to
                // this object resolves to the same row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this key, so the object is copied instead, and copy() still
                // receives the caller's original update flag.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's _id and copies every field into it, including the two
     * links. The new object is put into the cache before the links are followed; if a linked
     * object leads back to newObject, the cache lookup returns this row instead of creating a
     * second row with the same key.
     */
    public static pl.brarero.flightsafety.realm.model.RealmUser copy(Realm realm, pl.brarero.flightsafety.realm.model.RealmUser newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        pl.brarero.flightsafety.realm.model.RealmUser realmObject = realm.createObject(pl.brarero.flightsafety.realm.model.RealmUser.class, newObject.get_id());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.set_id(newObject.get_id());
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setUpdated_at(newObject.getUpdated_at());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setExpirationDate(newObject.getExpirationDate());
        realmObject.setEvent_date(newObject.getEvent_date());
        realmObject.setTelephone(newObject.getTelephone());
        realmObject.setEmail(newObject.getEmail());
        realmObject.setExtensionRequested(newObject.isExtensionRequested());
        realmObject.setCanAccessWebdav(newObject.isCanAccessWebdav());
        realmObject.setInfinite(newObject.isInfinite());
        realmObject.setExtendable(newObject.isExtendable());

        // For each link, an already-copied counterpart in the cache is used when present;
        // otherwise the linked object is copied or updated recursively with the same update flag.
        pl.brarero.flightsafety.realm.model.RealmSuperUser invited_byObj = newObject.getInvited_by();
        if (invited_byObj != null) {
            pl.brarero.flightsafety.realm.model.RealmSuperUser cacheinvited_by = (pl.brarero.flightsafety.realm.model.RealmSuperUser) cache.get(invited_byObj);
            if (cacheinvited_by != null) {
                realmObject.setInvited_by(cacheinvited_by);
            } else {
                realmObject.setInvited_by(RealmSuperUserRealmProxy.copyOrUpdate(realm, invited_byObj, update, cache));
            }
        } else {
            // A null link in the source clears the link on the new row.
            realmObject.setInvited_by(null);
        }

        pl.brarero.flightsafety.realm.model.RealmUserSettings settingsObj = newObject.getSettings();
        if (settingsObj != null) {
            pl.brarero.flightsafety.realm.model.RealmUserSettings cachesettings = (pl.brarero.flightsafety.realm.model.RealmUserSettings) cache.get(settingsObj);
            if (cachesettings != null) {
                realmObject.setSettings(cachesettings);
            } else {
                realmObject.setSettings(RealmUserSettingsRealmProxy.copyOrUpdate(realm, settingsObj, update, cache));
            }
        } else {
            realmObject.setSettings(null);
        }
        return realmObject;
    }

    /**
     * Builds a standalone RealmUser from a managed one and follows links only up to maxDepth. For
     * example, with maxDepth 1 the user at depth 0 and its invited_by at depth 1 are copied, while
     * the links of that invited_by, at depth 2, come out null. The cache keeps one standalone
     * object per managed object together with the lowest depth at which it was filled.
     */
    @SuppressWarnings("unchecked")
    public static pl.brarero.flightsafety.realm.model.RealmUser createDetachedCopy(pl.brarero.flightsafety.realm.model.RealmUser realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        pl.brarero.flightsafety.realm.model.RealmUser standaloneObject;
        // A null input or one beyond the depth limit yields null, which is how links past maxDepth
        // end up null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<pl.brarero.flightsafety.realm.model.RealmUser> cachedObject = (CacheData<pl.brarero.flightsafety.realm.model.RealmUser>) (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object, or refill it because it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return cachedObject.object;
            } else {
                // The object was first filled at a greater depth, so its links may have been cut
                // short; it is refilled from here. For example, an object first reached at depth 2
                // with maxDepth 2 got null links, and reaching it again at depth 1 fills those
                // links at depth 2.
                standaloneObject = cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new pl.brarero.flightsafety.realm.model.RealmUser();
            // The depth is recorded with the new object so that a later visit at a lower depth
            // triggers a refill.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // The fields are read through the managed getters, so the source Realm must still be valid
        // while this runs.
        standaloneObject.set_id(realmObject.get_id());
        standaloneObject.setFirstName(realmObject.getFirstName());
        standaloneObject.setLastName(realmObject.getLastName());
        standaloneObject.setUpdated_at(realmObject.getUpdated_at());
        standaloneObject.setCreated_at(realmObject.getCreated_at());
        standaloneObject.setExpirationDate(realmObject.getExpirationDate());
        standaloneObject.setEvent_date(realmObject.getEvent_date());
        standaloneObject.setTelephone(realmObject.getTelephone());
        standaloneObject.setEmail(realmObject.getEmail());
        standaloneObject.setExtensionRequested(realmObject.isExtensionRequested());
        standaloneObject.setCanAccessWebdav(realmObject.isCanAccessWebdav());
        standaloneObject.setInfinite(realmObject.isInfinite());
        standaloneObject.setExtendable(realmObject.isExtendable());

        // Deep copy of invited_by
        standaloneObject.setInvited_by(RealmSuperUserRealmProxy.createDetachedCopy(realmObject.getInvited_by(), currentDepth + 1, maxDepth, cache));
        // Deep copy of settings
        standaloneObject.setSettings(RealmUserSettingsRealmProxy.createDetachedCopy(realmObject.getSettings(), currentDepth + 1, maxDepth, cache));
        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with the values of newObject. _id is left out because the
     * row was found by that same key. Every other field is replaced, so a null in newObject clears
     * the stored value.
     */
    static pl.brarero.flightsafety.realm.model.RealmUser update(Realm realm, pl.brarero.flightsafety.realm.model.RealmUser realmObject, pl.brarero.flightsafety.realm.model.RealmUser newObject, Map<RealmObject,RealmObjectProxy> cache) {
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setUpdated_at(newObject.getUpdated_at());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setExpirationDate(newObject.getExpirationDate());
        realmObject.setEvent_date(newObject.getEvent_date());
        realmObject.setTelephone(newObject.getTelephone());
        realmObject.setEmail(newObject.getEmail());
        realmObject.setExtensionRequested(newObject.isExtensionRequested());
        realmObject.setCanAccessWebdav(newObject.isCanAccessWebdav());
        realmObject.setInfinite(newObject.isInfinite());
        realmObject.setExtendable(newObject.isExtendable());

        pl.brarero.flightsafety.realm.model.RealmSuperUser invited_byObj = newObject.getInvited_by();
        if (invited_byObj != null) {
            pl.brarero.flightsafety.realm.model.RealmSuperUser cacheinvited_by = (pl.brarero.flightsafety.realm.model.RealmSuperUser) cache.get(invited_byObj);
            if (cacheinvited_by != null) {
                realmObject.setInvited_by(cacheinvited_by);
            } else {
                // The linked object is always copied or updated with update set to true, whatever
                // flag the outer call started with.
                realmObject.setInvited_by(RealmSuperUserRealmProxy.copyOrUpdate(realm, invited_byObj, true, cache));
            }
        } else {
            realmObject.setInvited_by(null);
        }

        pl.brarero.flightsafety.realm.model.RealmUserSettings settingsObj = newObject.getSettings();
        if (settingsObj != null) {
            pl.brarero.flightsafety.realm.model.RealmUserSettings cachesettings = (pl.brarero.flightsafety.realm.model.RealmUserSettings) cache.get(settingsObj);
            if (cachesettings != null) {
                realmObject.setSettings(cachesettings);
            } else {
                // Settings follow the same rule: a cached counterpart when present, otherwise
                // copyOrUpdate with update true.
                realmObject.setSettings(RealmUserSettingsRealmProxy.copyOrUpdate(realm, settingsObj, true, cache));
            }
        } else {
            realmObject.setSettings(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text before any getter runs, since each getter would
        // first fail its Realm check.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmUser = [");
        stringBuilder.append("{_id:");
        stringBuilder.append(get_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        // Each nullable string or date is shown with its value or the word null.
        stringBuilder.append(getFirstName() != null ? getFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(getLastName() != null ? getLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        stringBuilder.append(getUpdated_at() != null ? getUpdated_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at() != null ? getCreated_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expirationDate:");
        stringBuilder.append(getExpirationDate() != null ? getExpirationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_date:");
        stringBuilder.append(getEvent_date() != null ? getEvent_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telephone:");
        stringBuilder.append(getTelephone() != null ? getTelephone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extensionRequested:");
        stringBuilder.append(isExtensionRequested());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canAccessWebdav:");
        stringBuilder.append(isCanAccessWebdav());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infinite:");
        stringBuilder.append(isInfinite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendable:");
        stringBuilder.append(isExtendable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invited_by:");
        // Links are shown only by class name or null, so printing a user never walks into the
        // linked objects.
        stringBuilder.append(getInvited_by() != null ? "RealmSuperUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settings:");
        stringBuilder.append(getSettings() != null ? "RealmUserSettings" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, the table name and the row index, the same three
        // values that equals compares, so equal proxies have equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR with its upper half; for example an index
        // of 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another RealmUserRealmProxy can be equal, so a standalone RealmUser is never equal
        // to a managed one with the same data.
        if (o == null || getClass() != o.getClass()) return false;

        RealmUserRealmProxy aRealmUser = (RealmUserRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmUser.realm.getPath();
        // Two proxies are equal when they point at the same row index of the same table in a Realm
        // with the same path, even if they are different Java objects.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmUser.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmUser.row.getIndex()) return false;

        return true;
    }

}
