// Stand-in: not Paper's real class.
package org.bukkit.scoreboard;

public class Score {

    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public void setScore(int score) { objective.scores.put(entry, score); }
    public boolean isScoreSet() { return objective.scores.containsKey(entry); }
    /** Clears the entry's score from this objective alone. */
    public void resetScore() { objective.scores.remove(entry); }
}
