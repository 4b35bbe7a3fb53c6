/* Stand-in for the Bukkit API (stubs/): an explosion is about to break blocks; cancelling it keeps them. */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
    private final List<Block> blocks;
    private boolean cancelled;

    public EntityExplodeEvent(List<Block> blocks) {
        this.blocks = blocks;
    }

    public List<Block> blockList() {
        return blocks;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
