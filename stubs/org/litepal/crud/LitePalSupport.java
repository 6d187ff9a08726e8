// Stands in for LitePal's org.litepal.crud.LitePalSupport: the base of the stored models. save()
// writes the object's fields to its class's table through org.litepal.LitePal (values bound as
// SQL parameters), inserting a new row (and filling the model's id) or updating the row it came from.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.util.List;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id of the stored row, 0 while the object has not been saved or loaded. */
    private long baseObjId;

    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = LitePal.database(modelClass);
        List<Field> fields = LitePal.storedFields(modelClass);
        StringBuilder sql = new StringBuilder();
        if (baseObjId > 0) {
            sql.append("UPDATE ").append(LitePal.quote(LitePal.tableName(modelClass))).append(" SET ");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(LitePal.quote(fields.get(i).getName())).append(" = ?");
            }
            sql.append(" WHERE id = ?");
        } else {
            sql.append("INSERT INTO ").append(LitePal.quote(LitePal.tableName(modelClass))).append(" (");
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(LitePal.quote(fields.get(i).getName()));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, fields.get(i).get(this));
            }
            if (baseObjId > 0) {
                statement.bindLong(fields.size() + 1, baseObjId);
                return statement.executeUpdateDelete() > 0;
            }
            long id = statement.executeInsert();
            if (id == -1) {
                return false;
            }
            assignBaseObjId(id);
            Field idField = LitePal.idField(modelClass);
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) id);
                } else {
                    idField.set(this, id);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Set by LitePal when it reads a row into this object, and by save. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else {
            // Every other type is cast to Number, so a Date field fails here; LitePal stores
            // dates.
            statement.bindLong(index, ((Number) value).longValue());
        }
    }
}
