// Stand-in: not Paper's real class.
package org.bukkit.scoreboard;

import java.util.*;

import net.kyori.adventure.text.Component;

public class Scoreboard {

    final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();

    public Objective getObjective(String name) { return objectives.get(name); }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives.values()) if (objective.getDisplaySlot() == slot) return objective;
        return null;
    }

    public Objective registerNewObjective(String name, Criteria criteria, Component displayName) {
        return registerNewObjective(name, criteria, displayName, RenderType.INTEGER);
    }

    /**
     * Criteria and render type are ignored here, unlike Paper, which keeps them on the objective.
     */
    public Objective registerNewObjective(String name, Criteria criteria, Component displayName, RenderType renderType) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective objective = new Objective(this, name, displayName);
        objectives.put(name, objective);
        return objective;
    }

    /** Every entry that holds a score in any objective of this board. */
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (Objective objective : objectives.values()) entries.addAll(objective.scores.keySet());
        return entries;
    }

    public Set<Team> getTeams() { return new LinkedHashSet<>(teams.values()); }
    public Team getTeam(String name) { return teams.get(name); }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team of name '" + name + "' already exists");
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    public Team getEntryTeam(String entry) {
        for (Team team : teams.values()) if (team.hasEntry(entry)) return team;
        return null;
    }
}
