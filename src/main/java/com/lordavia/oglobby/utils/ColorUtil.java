package com.lordavia.oglobby.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/**
 * Turns configured text with & colour codes, and § codes such as those placeholders give, into
 * coloured text.
 */
public final class ColorUtil {

    private static final LegacyComponentSerializer AMPERSAND = LegacyComponentSerializer.legacyAmpersand();
    private static final LegacyComponentSerializer SECTION = LegacyComponentSerializer.legacySection();

    private ColorUtil() {
    }

    /** Colourised component of the text. */
    public static Component parse(String text) {
        return SECTION.deserialize(legacy(text));
    }

    /** The text with its & codes turned into § codes; § codes already in it stay. */
    public static String legacy(String text) {
        return text == null ? "" : SECTION.serialize(AMPERSAND.deserialize(text));
    }
}
