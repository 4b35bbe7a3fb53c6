/* Stand-in for Factions (stubs/): a faction, by name (SafeZone and Wilderness among them). */
package com.massivecraft.factions.entity;

public class Faction {
    private final String name;

    public Faction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
