// Stand-in: not Paper's real class.
package org.bukkit.configuration;

import java.util.*;

/**
 * A section of a YAML configuration. Paths are dotted ("a.b.c"); a value that is absent or of
 * another type gives the default passed in, or null, 0.0 or an empty list.
 */
public class ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A section holding the values of a map, such as SnakeYAML loads; nested maps become sections. */
    public ConfigurationSection(Map<?, ?> map) {
        if (map != null) map.forEach((key, value) -> set(String.valueOf(key), value));
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return values.get(path);
        return values.get(path.substring(0, dot)) instanceof ConfigurationSection child ? child.get(path.substring(dot + 1)) : null;
    }

    /** Sets the value at the path, making the sections on the way; null removes the value or section. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) values.remove(path);
            else values.put(path, value instanceof Map<?, ?> map ? new ConfigurationSection(map) : value);
            return;
        }
        String head = path.substring(0, dot);
        if (values.get(head) instanceof ConfigurationSection child) {
            child.set(path.substring(dot + 1), value);
        } else if (value != null) {
            values.put(head, new ConfigurationSection(Map.of(path.substring(dot + 1), value)));
        }
    }

    public boolean contains(String path) { return get(path) != null; }
    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection s ? s : null; }
    /** The keys of this section; deep keys are not listed. */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }
    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { Object v = get(path); return v == null || v instanceof ConfigurationSection ? def : String.valueOf(v); }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public double getDouble(String path) { return getDouble(path, 0.0); }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> raw) {
            for (Object item : raw) if (item != null) list.add(String.valueOf(item));
        }
        return list;
    }

    /** The values as plain nested maps, for writing as YAML. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection s ? s.toMap() : value));
        return map;
    }
}
