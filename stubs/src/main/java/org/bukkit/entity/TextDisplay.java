// Stand-in: not Paper's real class.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

import org.bukkit.Color;

public class TextDisplay extends Display {

    private Component text = Component.empty();

    public Component text() { return text; }
    public void text(Component value) { text = value; }
    /**
     * Both setters here do nothing, unlike Paper, which applies them to the display.
     */
    public void setShadowed(boolean value) { }
    public void setBackgroundColor(Color value) { }
}
