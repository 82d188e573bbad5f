// Part of the stand-in for the app's backend: the data it keeps, in memory, as tables of rows.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    /** A row: its keys are the JSON field names that the app's models read. */
    public static class Row extends LinkedHashMap<String, Object> {
        public Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        public long num(String key) {
            Object v = get(key);
            return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(v.toString());
        }

        public String text(String key) {
            Object v = get(key);
            return v == null ? null : v.toString();
        }
    }

    private final Map<String, List<Row>> tables = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();

    public List<Row> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** Adds the row with the next id of its table (under the key "id" unless idKey says otherwise). */
    public Row insert(String table, String idKey, Row row) {
        long id = nextIds.merge(table, 1L, Long::sum);
        row.put(idKey, id);
        table(table).add(row);
        return row;
    }

    public Row insert(String table, Row row) {
        return insert(table, "id", row);
    }

    public List<Row> where(String table, Predicate<Row> test) {
        List<Row> rows = new ArrayList<>();
        for (Row row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose key equals the value (compared as text), or null. */
    public Row find(String table, String key, Object value) {
        for (Row row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }
}
