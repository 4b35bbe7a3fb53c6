/*
 * Checks the defaults a first start writes to config.yml and messages.yml, and that loading a
 * second plug-in over the same folder keeps a value edited on disk.
 */
package me.Lanvalin.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnableTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstStartWritesDefaultsAndALaterStartKeepsEdits() throws Exception {
        Host host = new Host(folder.getRoot()).load();
        FileConfiguration config = host.file("config.yml");
        // Samples both files: version 1.0, a radius, ranges, the cooldown, the damage toggles
        // (player on, block off) and feature switches in config.yml, then a message, a damage
        // amount and an effect time in messages.yml.
        assertEquals(1.0, config.getDouble("version"), 0);
        assertEquals(5, config.getInt("eggsplosions.frag radius"));
        assertEquals(3, config.getInt("eggsplosions.range.coctail"));
        assertEquals(50, config.getInt("eggsplosions.range.radiation"));
        assertEquals(5, config.getInt("grenade cooldown"));
        assertTrue(config.getBoolean("eggsplosions.player damage") && !config.getBoolean("eggsplosions.block damage"));
        assertTrue(config.getBoolean("radiation enabled") && config.getBoolean("normal eggs enabled"));
        FileConfiguration messages = host.file("messages.yml");
        assertEquals("&4[Eggsploder] &aYou cannot fire into a SafeZone.", messages.getString("messages.safezone.into"));
        assertEquals(9000, messages.getInt("death.hurt.players"));
        assertEquals(15, messages.getInt("radiation.effects.confusion.time"));

        config.set("eggsplosions.frag radius", 12);
        config.save(host.path("config.yml"));
        // The second load runs over the same folder, and reading through the first Host's path
        // still finds 12, so that load did not write the defaults over the edit.
        new Host(folder.getRoot()).load();
        assertEquals(12, host.file("config.yml").getInt("eggsplosions.frag radius"));
    }
}
