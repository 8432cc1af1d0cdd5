// Stand-in: not Paper's real class.
package org.bukkit.entity;

import org.bukkit.util.Transformation;

/** How a display entity is drawn is the client's, so the stand-in keeps none of it. */
public class Display extends Entity {

    public enum Billboard { CENTER }

    public void setBillboard(Billboard value) { }
    public void setTransformation(Transformation value) { }
}
