// Stand-in: not Paper's real class.
package org.bukkit.scoreboard;

import java.util.*;

import net.kyori.adventure.text.Component;

public class Objective {

    private final Scoreboard board;
    private final String name;
    final Map<String, Integer> scores = new LinkedHashMap<>();
    private Component displayName;
    private DisplaySlot displaySlot;

    Objective(Scoreboard board, String name, Component displayName) {
        this.board = board;
        this.name = name;
        this.displayName = displayName;
    }

    public Component displayName() { return displayName; }
    public void displayName(Component value) { displayName = value; }
    public DisplaySlot getDisplaySlot() { return displaySlot; }
    public Score getScore(String entry) { return new Score(this, entry); }
    /** Entry to score, highest score first. */
    public Map<String, Integer> getScores() {
        Map<String, Integer> sorted = new LinkedHashMap<>();
        scores.entrySet().stream().sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
                .forEach(score -> sorted.put(score.getKey(), score.getValue()));
        return sorted;
    }

    /** Shows the objective in the slot, which no other objective of the board then holds. */
    public void setDisplaySlot(DisplaySlot slot) {
        for (Objective other : board.objectives.values()) if (other.displaySlot == slot) other.displaySlot = null;
        displaySlot = slot;
    }

    /**
     * Later calls on this objective still work here, unlike Paper, which throws
     * IllegalStateException once it is unregistered.
     */
    public void unregister() {
        board.objectives.remove(name);
    }
}
