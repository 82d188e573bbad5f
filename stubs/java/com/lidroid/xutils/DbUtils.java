// Working replacement for xUtils 2 (not served): DbUtils over Android's SQLite, with only the
// members the app calls. Entities name their table with @Table and their columns with @Column;
// the int field _id (EntityBase) is the primary key. Values go to SQLite as parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final String ID = "_id";
    private static final Map<String, DbUtils> daoMap = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    // 本实例已建过的表
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** 同一个数据库文件共用一个实例 */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils dao = daoMap.get(path);
        if (dao == null || !dao.database.isOpen()) {
            dao = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            daoMap.put(path, dao);
        }
        return dao;
    }

    /** 插入一行; _id 为 0 时由 SQLite 自增 */
    public void save(Object entity) throws DbException {
        List<String> names = new ArrayList<String>();
        List<String> marks = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        for (Field field : fields(entity.getClass())) {
            Object value = get(field, entity);
            if (ID.equals(column(field)) && ((Number) value).longValue() == 0) {
                continue;
            }
            names.add("\"" + column(field) + "\"");
            marks.add("?");
            values.add(value);
        }
        exec("INSERT INTO \"" + table(entity.getClass()) + "\" (" + TextUtils.join(", ", names)
                + ") VALUES (" + TextUtils.join(", ", marks) + ")", values);
    }

    /** 按 _id 更新; 不给列名时更新全部列 */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        for (Field field : fields(entity.getClass())) {
            if (ID.equals(column(field))) {
                update(entity, WhereBuilder.b(ID, "=", get(field, entity)), updateColumnNames);
                return;
            }
        }
    }

    /** 更新满足条件的行; 不给列名时更新全部列 (_id 除外) */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        List<String> names = Arrays.asList(updateColumnNames);
        List<String> sets = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        for (Field field : fields(entity.getClass())) {
            String column = column(field);
            if (!ID.equals(column) && (names.isEmpty() || names.contains(column))) {
                sets.add("\"" + column + "\" = ?");
                values.add(get(field, entity));
            }
        }
        values.addAll(whereBuilder.getArgs());
        exec("UPDATE \"" + table(entity.getClass()) + "\" SET " + TextUtils.join(", ", sets) + " WHERE " + whereBuilder, values);
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        exec("DELETE FROM \"" + table(entityType) + "\" WHERE \"" + ID + "\" = ?", Arrays.asList(idValue));
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    /** 第一行, 没有时为 null */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, true);
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, boolean first) throws DbException {
        Class<?> type = selector.getEntityType();
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table(type)).append('"');
        String[] args = new String[0];
        WhereBuilder where = selector.getWhereBuilder();
        if (where != null) {
            sql.append(" WHERE ").append(where);
            args = new String[where.getArgs().size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = String.valueOf(where.getArgs().get(i));
            }
        }
        if (selector.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(selector.getOrderBy());
        }
        if (first) {
            sql.append(" LIMIT 1");
        }
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), args);
            while (cursor.moveToNext()) {
                Object entity = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    // Only int, long and String fields are read back here, and any other field
                    // type gets the column's text; xUtils 2 converts many more types, such as
                    // boolean and Date, through its column converters.
                    if (field.getType() == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (field.getType() == long.class) {
                        field.setLong(entity, cursor.getLong(index));
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                list.add((T) entity);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private void exec(String sql, List<Object> values) throws DbException {
        try {
            database.execSQL(sql, values.toArray());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** 表名; 第一次用到时按实体的字段建表 */
    private String table(Class<?> type) throws DbException {
        // Every read or delete also creates a missing table here, so findAll gives an empty list
        // and deleteById runs against the new empty table, where xUtils 2 returns null or does
        // nothing for a table that does not exist.
        String name = type.getAnnotation(Table.class).name();
        if (!tables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                    .append("\" (\"").append(ID).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                if (!ID.equals(column(field))) {
                    boolean number = field.getType() == int.class || field.getType() == long.class;
                    sql.append(", \"").append(column(field)).append(number ? "\" INTEGER" : "\" TEXT");
                }
            }
            exec(sql.append(')').toString(), new ArrayList<Object>());
            tables.add(type);
        }
        return name;
    }

    /** 带 @Column 的字段和 _id, 父类的也算 */
    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) || ID.equals(field.getName())) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    private static String column(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.column() : field.getName();
    }

    private static Object get(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }
}
