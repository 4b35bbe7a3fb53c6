/* Stand-in for Factions (stubs/): the board of which faction holds each chunk; an unclaimed chunk
   belongs to Wilderness. */
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import com.massivecraft.mcore.ps.PS;

public class BoardColls {
    private static final BoardColls INSTANCE = new BoardColls();

    private final Faction wilderness = new Faction("Wilderness");
    private final Map<PS, Faction> board = new HashMap<PS, Faction>();

    public static BoardColls get() {
        return INSTANCE;
    }

    public Faction getFactionAt(PS ps) {
        Faction faction = board.get(ps);
        return faction == null ? wilderness : faction;
    }

    /** A null faction unclaims the chunk. */
    public void setFactionAt(PS ps, Faction faction) {
        if (faction == null) {
            board.remove(ps);
        } else {
            board.put(ps, faction);
        }
    }
}
