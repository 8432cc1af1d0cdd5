// Stand-in: not Paper's real class.
package org.bukkit.entity;

import org.bukkit.util.Transformation;

public class Display extends Entity {

    public enum Billboard { FIXED, CENTER }

    private Billboard billboard = Billboard.FIXED;
    private Transformation transformation;

    public void setBillboard(Billboard value) { billboard = value; }
    public void setTransformation(Transformation value) { transformation = value; }
}
