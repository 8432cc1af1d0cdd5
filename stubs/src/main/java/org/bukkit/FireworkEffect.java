// Stand-in: not Paper's real class.
package org.bukkit;

public final class FireworkEffect {

    public enum Type { BURST }

    private final Color color;
    private final Type type;

    private FireworkEffect(Color color, Type type) {
        this.color = color;
        this.type = type;
    }

    public static Builder builder() { return new Builder(); }

    @Override
    public String toString() { return type + ", colour " + color; }

    public static final class Builder {
        private Color color;
        private Type type = Type.BURST;

        public Builder withColor(Color value) { color = value; return this; }
        public Builder with(Type value) { type = value; return this; }
        /**
         * A missing colour gives null here, where Bukkit's build throws IllegalStateException.
         */
        public FireworkEffect build() { return new FireworkEffect(color, type); }
    }
}
