// Stand-in for Forge 47's ForgeConfigSpec: typed values under dotted paths, each starting at its default.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    /**
     * A flat map keyed by dotted path here, while Forge's getValues gives nested sections.
     */
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    /** Each value by its dotted path, such as "client.applyToHud", in the order defined. */
    public Map<String, ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> section = new ArrayList<>();

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, new ForgeConfigSpec(values));
        }

        /**
         * The text is dropped here, while Forge attaches it to the next value defined.
         */
        public Builder comment(String comment) { return this; }

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max));
        }

        private String path(String name) {
            return section.isEmpty() ? name : String.join(".", section) + "." + name;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.put(value.path, value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = value = defaultValue;
            this.valid = valid;
        }

        public T get() { return value; }
        public void set(T value) { this.value = value; }

        /** Takes a value read from the config file; a missing or invalid one is corrected to the default, as Forge does. */
        @SuppressWarnings("unchecked")
        public void load(Object read) { value = valid.test(read) ? (T) read : defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, Boolean.class::isInstance); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, read -> read instanceof Double d && d >= min && d <= max);
        }
    }
}
