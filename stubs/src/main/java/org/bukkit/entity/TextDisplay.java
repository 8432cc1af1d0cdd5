// Stand-in: not Paper's real class.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

import org.bukkit.Color;

public class TextDisplay extends Display {

    private Component text = Component.empty();
    private boolean shadowed;
    private Color backgroundColor;

    public Component text() { return text; }
    public void text(Component value) { text = value; }
    public void setShadowed(boolean value) { shadowed = value; }
    public void setBackgroundColor(Color value) { backgroundColor = value; }
}
