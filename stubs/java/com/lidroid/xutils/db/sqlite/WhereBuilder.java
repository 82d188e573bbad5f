// Working replacement for xUtils 2 (not served): WhereBuilder, a WHERE condition whose value is
// passed to SQLite as a parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    /**
     * @param op 比较符, 如 "="
     */
    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.sql.append('"').append(columnName).append("\" ").append(op).append(" ?");
        builder.args.add(value);
        return builder;
    }

    /** 参数值, 与 toString() 中的 ? 依次对应 */
    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
