// Stand-in: not Paper's real class.
package org.bukkit.scoreboard;

import java.util.*;

import net.kyori.adventure.text.Component;

/**
 * Only two of Bukkit's team options, and two of its four option statuses, exist in this stub.
 */
public class Team {

    public enum Option { NAME_TAG_VISIBILITY, COLLISION_RULE }

    public enum OptionStatus { ALWAYS, NEVER }

    private final Scoreboard board;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);
    private Component prefix = Component.empty();
    private Component suffix = Component.empty();

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    public String getName() { return name; }
    public boolean hasEntry(String entry) { return entries.contains(entry); }
    public boolean removeEntry(String entry) { return entries.remove(entry); }

    /** An entry is in one team of a board at a time, so it leaves its old team. */
    public void addEntry(String entry) {
        Team old = board.getEntryTeam(entry);
        if (old != null) old.removeEntry(entry);
        entries.add(entry);
    }

    public Component prefix() { return prefix; }
    public void prefix(Component value) { prefix = value; }
    public Component suffix() { return suffix; }
    public void suffix(Component value) { suffix = value; }
    public OptionStatus getOption(Option option) { return options.getOrDefault(option, OptionStatus.ALWAYS); }
    public void setOption(Option option, OptionStatus status) { options.put(option, status); }
}
