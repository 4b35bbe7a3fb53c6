/*
 * Covers the per-player side of the plug-in. It checks the choice stored by player name in
 * egg.choice, set by a delayed join step and by a repeating task, and the left-click cycle through
 * the grenade types with the types it skips. It also checks the throw cooldown and the throws
 * exempt from it. Time moves only when the server scheduler is run by ticks, so each delay is
 * checked to the exact tick. Config changes are saved to disk and applied through a console
 * reload.
 */
package me.Lanvalin.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;

    @Before
    public void start() throws Exception {
        host = new Host(folder.getRoot()).load();
    }

    /** What each of the left-clicks tweaks the egg to, from its tweak message. */
    private List<String> tweaks(Player player, int clicks) {
        List<String> tweaked = new ArrayList<String>();
        for (int i = 0; i < clicks; i++) {
            player.leftClick();
            // Strips the prefix and the lead-in, leaving text such as 'Frag Grenade.'; the plain
            // egg's line lacks the lead-in and stays whole. If a click sends nothing, the previous
            // message is recorded again.
            tweaked.add(host.last(player).replace("\u00A74[Eggsploder] \u00A7r", "").replace("You tweak the egg to ", ""));
        }
        return tweaked;
    }

    /** Sets each config key to false on disk and reloads, as an admin would. */
    private void switchOff(String... keys) throws Exception {
        FileConfiguration config = host.file("config.yml");
        for (String key : keys) {
            config.set(key, false);
        }
        config.save(host.path("config.yml"));
        // Reloads from the console, so no player permission is involved.
        host.server.dispatchCommand(host.server.getConsoleSender(), "egg reload");
    }

    @Test
    public void aJoiningPlayerGetsThePlainEggTenTicksLaterAndARejoinKeepsTheChoice() {
        // The tick before the join shows that the ten-tick delay counts from the join: nine ticks
        // leave no choice, and the tenth sets 9.
        host.server.getScheduler().runTicks(1);
        Player player = new Player("Steve", new Location(host.world, 0, 64, 0));
        host.server.join(player);
        host.server.getScheduler().runTicks(9);
        assertNull(egg.choice.get("Steve"));
        host.server.getScheduler().runTicks(1);
        assertEquals(Integer.valueOf(9), egg.choice.get("Steve"));

        // A rejoin with a stored choice must not reset it to 9.
        egg.choice.put("Steve", 3);
        host.server.join(player);
        host.server.getScheduler().runTicks(20);
        assertEquals(Integer.valueOf(3), egg.choice.get("Steve"));
    }

    @Test
    public void theRepeatingTaskGivesThePlainEggToOnlinePlayersWithoutOneEveryHundredTicks() {
        host.join("Alex", 0, 0);
        host.join("Steve", 0, 0);
        // The two joins already ran 20 ticks, so Alex's choice comes back only on the 81st tick
        // here, the 101st since load. Steve's stored 3 is left alone.
        egg.choice.remove("Alex");
        egg.choice.put("Steve", 3);
        host.server.getScheduler().runTicks(80);
        assertNull(egg.choice.get("Alex"));
        host.server.getScheduler().runTicks(1);
        assertEquals(Integer.valueOf(9), egg.choice.get("Alex"));
        assertEquals(Integer.valueOf(3), egg.choice.get("Steve"));
    }

    @Test
    public void leftClicksCycleThroughEveryType() {
        Player player = host.join("Steve", 0, 0, "egg.use");
        // With egg.use and every type enabled, eleven clicks go through the nine grenades and the
        // plain egg and back to frag, ending at choice 0.
        assertEquals(Arrays.asList("Frag Grenade.", "Flash Grenade.", "Slime Grenade.", "Nocive Grenade.",
                "Ether Grenade.", "Death Grenade.", "Coctail Molotov.", "Lightning Strike.", "a Radiation Grenade.",
                "It's just an egg now...", "Frag Grenade."), tweaks(player, 11));
        assertEquals(Integer.valueOf(0), egg.choice.get("Steve"));
    }

    @Test
    public void disabledTypesAndTypesThePlayerMayNotUseAreSkipped() throws Exception {
        // With flash and the plain egg switched off, egg.use goes from frag to slime. Alex,
        // holding three type permissions, goes nocive, death, radiation and wraps back to nocive
        // without the plain egg. Ray's single permitted type repeats.
        switchOff("flash enabled", "normal eggs enabled");

        Player user = host.join("Steve", 0, 0, "egg.use");
        assertEquals(Arrays.asList("Frag Grenade.", "Slime Grenade."), tweaks(user, 2));
        Player limited = host.join("Alex", 0, 0, "egg.nocive", "egg.death", "egg.radiation");
        assertEquals(Arrays.asList("Nocive Grenade.", "Death Grenade.", "a Radiation Grenade.", "Nocive Grenade."),
                tweaks(limited, 4));
        Player striker = host.join("Ray", 0, 0, "egg.lightning");
        assertEquals(Arrays.asList("Lightning Strike.", "Lightning Strike."), tweaks(striker, 2));
    }

    @Test
    public void withNothingToTweakToAClickEndsOnThePlainEgg() throws Exception {
        switchOff("frag enabled", "normal eggs enabled");
        Player player = host.join("Steve", 0, 0, "egg.frag");
        // System.err is swapped for a buffer and restored in finally, so any stack trace from the
        // click is caught here. The click must log nothing, send nothing and leave the choice at
        // 9.
        PrintStream err = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        System.setErr(new PrintStream(logged));
        try {
            player.leftClick();
        } finally {
            System.setErr(err);
        }
        assertEquals(0, logged.size());
        assertTrue(player.getMessages().isEmpty());
        assertEquals(Integer.valueOf(9), egg.choice.get("Steve"));
    }

    @Test
    public void aPlayerWithoutAChoiceIsToldAndOneWithoutAnyGrenadePermissionTweaksNothing() {
        // Joined directly rather than through Host.join, so no ticks run and the player has no
        // choice yet.
        Player fresh = new Player("Steve", new Location(host.world, 0, 64, 0), "egg.use");
        fresh.setItemInHand(new ItemStack(Material.EGG));
        host.server.join(fresh);
        fresh.leftClick();
        assertEquals("\u00A74[Eggsploder] \u00A7rYou are not using eggrenades.", host.last(fresh));

        // Alex holds no permissions, so a click sends nothing and the choice stays 9.
        Player none = host.join("Alex", 0, 0);
        none.leftClick();
        assertTrue(none.getMessages().isEmpty());
        assertEquals(Integer.valueOf(9), egg.choice.get("Alex"));
    }

    @Test
    public void aThrowInsideTheCooldownIsCancelledUntilItEnds() {
        Player thrower = host.join("Steve", 0, 0, "egg.frag");
        thrower.leftClick();
        // The target at (50, 64, 50) is far from every entity, so only the world's effect log
        // shows whether a throw went off.
        Location far = new Location(host.world, 50, 64, 50);
        thrower.throwEgg(far);
        // The effect count after one frag is the baseline. The second throw gets the wait message,
        // a throw at 99 ticks adds nothing, and the 100th tick frees the next throw: the default
        // cooldown of 5 seconds at 20 ticks a second.
        int shown = host.world.getEffects().size();
        thrower.throwEgg(far);
        assertEquals("\u00A74[Eggsploder] \u00A7aWait a few more seconds to use a grenade.", host.last(thrower));
        host.server.getScheduler().runTicks(99);
        thrower.throwEgg(far);
        assertEquals(shown, host.world.getEffects().size());
        host.server.getScheduler().runTicks(1);
        thrower.throwEgg(far);
        assertTrue(host.world.getEffects().size() > shown);
    }

    @Test
    public void bypassAndThePlainEggAreNeverHeldBack() {
        Player bypass = host.join("Alex", 0, 0, "egg.frag", "egg.bypass");
        bypass.leftClick();
        Location far = new Location(host.world, 50, 64, 50);
        bypass.throwEgg(far);
        int shown = host.world.getEffects().size();
        bypass.throwEgg(far);
        // The bypassed second throw doubles the count of one frag.
        assertEquals(2 * shown, host.world.getEffects().size());

        Player plain = host.join("Steve", 0, 0, "egg.frag");
        // Steve's first two throws use the plain egg, choice 9, and add no effects. After one
        // click his frag still goes off, for three frags in all.
        plain.throwEgg(far);
        plain.throwEgg(far);
        plain.leftClick();
        plain.throwEgg(far);
        assertEquals(3 * shown, host.world.getEffects().size());
        assertFalse(plain.getMessages().contains("\u00A74[Eggsploder] \u00A7aWait a few more seconds to use a grenade."));
    }
}
