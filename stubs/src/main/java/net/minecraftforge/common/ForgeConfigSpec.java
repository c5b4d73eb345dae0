// Stand-in for Forge's ForgeConfigSpec: commented values with defaults and ranges, corrected in and read from a config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * A flat list in this stub, unlike Forge, which returns the values as a config keyed by path.
     */
    public List<ConfigValue<?>> getValues() { return values; }

    /**
     * Returns nothing in this stub, unlike Forge, whose correct reports how many values it
     * changed.
     */
    public void correct(CommentedConfig config) {
        values.forEach(value -> value.correct(config));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        public final String path;
        private final Class<T> type;
        private final T defaultValue, min, max;
        String comment;
        private T loaded;

        ConfigValue(String path, Class<T> type, T defaultValue, T min, T max) {
            this.path = path;
            this.type = type;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public T get() {
            if (loaded == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return loaded;
        }

        private void correct(CommentedConfig config) {
            Object raw = config.get(path);
            T value = type.isInstance(raw) ? type.cast(raw) : defaultValue;
            if (min != null && value.compareTo(min) < 0) value = min;
            loaded = max != null && value.compareTo(max) > 0 ? max : value;
            config.set(path, loaded);
            config.setComment(path, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, Integer.class, defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, Double.class, defaultValue, min, max);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, Boolean.class, defaultValue, null, null);
        }
    }
}
