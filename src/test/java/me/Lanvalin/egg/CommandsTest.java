/*
 * Drives the /egg command and its eggsploder alias for three players: an admin holding egg.admin
 * and egg.toggle, a toggler holding only egg.toggle, and a player with no permissions. Each test
 * checks the chat lines a sub-command sends and what it writes to config.yml. Every test gets a
 * fresh plug-in folder from the TemporaryFolder rule. Host.file re-reads config.yml from disk
 * after each command, so the assertions show that a change was saved and not only held in memory.
 * Short forms such as d, r, ra and rad are tried next to the full names.
 */
package me.Lanvalin.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandsTest {
    /**
     * Compared with assertEquals rather than endsWith, so the refusal must be exactly this line,
     * colour codes and prefix included.
     */
    private static final String NO_PERMISSION = "\u00A74Error: \u00A7cYou don't have enough permissions.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private Player admin;

    @Before
    public void start() throws Exception {
        host = new Host(folder.getRoot()).load();
        // The admin holds both permissions, so damage, reload, range and radius all go through for
        // it; join also runs ten ticks, so the admin already holds a choice.
        admin = host.join("Admin", 100, 100, "egg.admin", "egg.toggle");
    }

    @Test
    public void eggAloneShowsTheHelpUnderTheAliasToo() {
        Player player = host.join("Steve", 0, 0);
        host.run(player, "eggsploder");
        // Nine lines: the help header at index 0, with the range usage as the last line.
        assertEquals(9, player.getMessages().size());
        assertTrue(player.getMessages().get(0).contains("[Eggsploder Help]"));
        assertTrue(host.last(player).contains("/egg range <grenade name> <number>"));
    }

    @Test
    public void damageShowsAndTogglesBothSettingsAndSavesThem() {
        host.run(admin, "egg damage");
        List<String> shown = admin.getMessages();
        // Index 0 is the line ahead of the two settings; the defaults are block damage off and
        // player damage on.
        assertTrue(shown.get(1).endsWith("Block damage is: \u00A76false"));
        assertTrue(shown.get(2).endsWith("Player damage is: \u00A76true"));

        // 'd p' flips player damage from true to false. 'block' and 'b' both name block damage, so
        // two flips take it from false to true and back to false, each one checked on disk.
        host.run(admin, "egg d p");
        assertTrue(host.last(admin).endsWith("You changed the player damage to DISABLED."));
        assertFalse(host.file("config.yml").getBoolean("eggsplosions.player damage"));
        host.run(admin, "egg damage block");
        assertTrue(host.last(admin).endsWith("You changed the block damage to ENABLED."));
        assertTrue(host.file("config.yml").getBoolean("eggsplosions.block damage"));
        host.run(admin, "egg damage b");
        assertTrue(host.last(admin).endsWith("You changed the block damage to DISABLED."));
        assertFalse(host.file("config.yml").getBoolean("eggsplosions.block damage"));
    }

    @Test
    public void reloadUsesAnEditMadeOnDiskAndKeepsItWhenSavingLater() throws Exception {
        // The edit goes straight to the file. The reload must pick up range 9, and the later
        // radius save must write that 9 back alongside radius 4, which the last two assertions
        // check.
        FileConfiguration onDisk = host.file("config.yml");
        onDisk.set("eggsplosions.range.frag", 9);
        onDisk.save(host.path("config.yml"));

        host.run(admin, "egg r");
        assertTrue(host.last(admin).endsWith("Config.yml reloaded!"));
        host.run(admin, "egg range frag");
        assertTrue(host.last(admin).endsWith("Frag range is: \u00A769"));
        host.run(admin, "egg radius 4");
        assertEquals(9, host.file("config.yml").getInt("eggsplosions.range.frag"));
        assertEquals(4, host.file("config.yml").getInt("eggsplosions.frag radius"));
    }

    @Test
    public void rangeListsAllShowsOneAndSetsOne() {
        host.run(admin, "egg range");
        // Ten lines in all, with Coctail at index 8 and Radiation last at its default 50.
        assertEquals(10, admin.getMessages().size());
        assertTrue(admin.getMessages().get(8).endsWith("Coctail range is: \u00A763"));
        assertTrue(host.last(admin).endsWith("Radiation range is: \u00A7650"));

        // 'ra' resolves to range, not radius, and a grenade name with no number shows that
        // grenade's current value.
        host.run(admin, "egg ra lightning");
        assertTrue(host.last(admin).endsWith("Lightning Strike range is: \u00A765"));
        host.run(admin, "egg range coctail 6");
        assertTrue(host.last(admin).endsWith("Coctail Molotov range is now: \u00A766"));
        assertEquals(6, host.file("config.yml").getInt("eggsplosions.range.coctail"));
    }

    @Test
    public void radiusShowsAndSets() {
        host.run(admin, "egg radius");
        assertTrue(host.last(admin).endsWith("Frag Grenade radius is currently: \u00A765"));
        host.run(admin, "egg rad 8");
        assertTrue(host.last(admin).endsWith("Frag Radius is now: \u00A768"));
        assertEquals(8, host.file("config.yml").getInt("eggsplosions.frag radius"));
    }

    @Test
    public void withoutThePermissionEachCommandSendsTheErrorAndChangesNothing() {
        Player toggler = host.join("Toggler", 0, 0, "egg.toggle");
        Player player = host.join("Steve", 0, 0);
        // Each assertion carries the command as its message, so a failure names the command. The
        // toggler's loop leaves out the damage command.
        for (String command : new String[] {"egg damage p", "egg reload", "egg range frag 7", "egg radius 3"}) {
            host.run(player, command);
            assertEquals(command, NO_PERMISSION, host.last(player));
        }
        for (String command : new String[] {"egg reload", "egg range frag 7", "egg radius 3"}) {
            host.run(toggler, command);
            assertEquals(command, NO_PERMISSION, host.last(toggler));
        }
        // Every setting still holds its default afterwards, so the refusals wrote nothing.
        FileConfiguration config = host.file("config.yml");
        assertTrue(config.getBoolean("eggsplosions.player damage"));
        assertEquals(5, config.getInt("eggsplosions.range.frag"));
        assertEquals(5, config.getInt("eggsplosions.frag radius"));
    }

    @Test
    public void aNonNumberIsRefusedAndAnUnknownGrenadeChangesNothing() {
        // 'abc' gets the usage error. After it the admin has two lines, and both later commands
        // must add none.
        host.run(admin, "egg range frag abc");
        assertEquals("\u00A74Error: \u00A7cUsage: /egg range <grenade name> <number>", host.last(admin));
        host.run(admin, "egg radius x");
        assertEquals(2, admin.getMessages().size());
        host.run(admin, "egg range bazooka 9");
        assertEquals(2, admin.getMessages().size());
        FileConfiguration config = host.file("config.yml");
        assertEquals(5, config.getInt("eggsplosions.range.frag"));
        assertEquals(5, config.getInt("eggsplosions.frag radius"));
        // getInt gives 0 for a missing key, so this shows that no bazooka entry was written.
        assertEquals(0, config.getInt("eggsplosions.range.bazooka"));
    }
}
