// Stand-in: not Paper's real class.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/** Metadata is for other plug-ins to read, and the stand-in runs none, so it keeps nothing. */
public class FixedMetadataValue {

    public FixedMetadataValue(JavaPlugin owner, Object value) {
    }
}
