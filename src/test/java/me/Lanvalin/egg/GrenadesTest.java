/*
 * Throws each grenade type from Steve at (20, 64, 0) and checks who gets hit and how, read back
 * from each entity's messages, potion effects, health, fire and fall state and from the world's
 * effect log. Bob stands 2 blocks from the landing. The chicken at (21, 1) and the monster at (19,
 * -1) are each about 1.41 blocks off. Far is 10 blocks away, so an untouched Far bounds the reach
 * of every type except radiation, which does reach him. A throw picks its type by resetting the
 * stored choice and left-clicking, which depends on every type being enabled and permitted.
 */
package me.Lanvalin.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Steve throws from (0, 64, 0) to (20, 64, 0), among Bob, a chicken and a monster; Far stands 10 blocks off. */
public class GrenadesTest {
    /**
     * Holding egg.bypass lets Steve throw several times in one test without running the scheduler
     * past the cooldown.
     */
    private static final String[] ALL = {"egg.use", "egg.bypass", "egg.frag", "egg.flash", "egg.slow", "egg.nocive",
        "egg.ether", "egg.death", "egg.molotov", "egg.lightning", "egg.radiation"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private Player thrower;
    private Player bob;
    private Player far;
    private Chicken chicken;
    private Monster monster;

    @Before
    public void start() throws Exception {
        // newFolder rather than getRoot, because assertHit calls start again and each call then
        // needs an empty folder and a fresh plug-in.
        host = new Host(folder.newFolder()).load();
        thrower = host.join("Steve", 0, 0, ALL);
        bob = host.join("Bob", 22, 0);
        far = host.join("Far", 20, 10);
        chicken = new Chicken(at(21, 1));
        monster = new Monster(at(19, -1));
    }

    private Location at(double x, double z) {
        return new Location(host.world, x, 64, z);
    }

    /** From the plain egg, tweaks the player's egg to the choice (0 frag to 8 radiation) and throws it. */
    private void throwGrenade(Player player, int choice) {
        // Choice 9 is the plain egg and one click moves it to 0 (frag), so choice + 1 clicks reach
        // the wanted type; for example, 6 takes seven clicks to reach the molotov.
        egg.choice.put(player.getName(), 9);
        for (int i = 0; i <= choice; i++) {
            player.leftClick();
        }
        player.throwEgg(at(20, 0));
    }

    private void assertUntouched(Player player) {
        assertTrue(player.getMessages().isEmpty());
        assertTrue(player.getActivePotionEffects().isEmpty());
        // Full health is 20, so an untouched player has no message, no effect and no damage.
        assertEquals(20, player.getHealth(), 0);
    }

    private void assertHit(int choice, String message, String effects) throws Exception {
        // Rebuilds the host and every entity, so each call within one test starts from full
        // health, no effects and an empty effect log.
        start();
        throwGrenade(thrower, choice);
        assertTrue(host.last(bob), host.last(bob).endsWith("You got hit by " + message));
        assertEquals(effects, bob.getActivePotionEffects().toString());
        assertTrue(chicken.getActivePotionEffects().isEmpty());
        assertUntouched(far);
    }

    @Test
    public void fragBlastsAndWeakensAndConfusesPlayersInRange() {
        throwGrenade(thrower, 0);
        // The first logged world effect must be an explosion of power 5 centred on the landing
        // point.
        assertTrue(host.world.getEffects().get(0).startsWith("explosion of power 5.0 at world(20.0, 64.0, 0.0)"));
        assertEquals("\u00A74[Eggsploder] \u00A7rYou got hit by a Frag Grenade.", host.last(bob));
        assertEquals("[WEAKNESS 100 ticks, amplifier 2, CONFUSION 100 ticks, amplifier 2]",
                bob.getActivePotionEffects().toString());
        // Bob and the chicken each lose 5 of their 20 health, and Steve, 20 blocks away, gets no
        // effects.
        assertEquals(15, bob.getHealth(), 0);
        assertEquals(15, chicken.getHealth(), 0);
        assertUntouched(far);
        assertTrue(thrower.getActivePotionEffects().isEmpty());
    }

    @Test
    public void eachPotionGrenadeGivesItsEffectsAndMessage() throws Exception {
        assertHit(1, "a Flashbang Grenade.", "[BLINDNESS 100 ticks, amplifier 2]");
        assertHit(2, "a Slime Grenade.", "[SLOW 200 ticks, amplifier 2]");
        assertHit(3, "a Nocive Grenade.", "[POISON 400 ticks, amplifier 2, CONFUSION 400 ticks, amplifier 2]");
        assertHit(4, "an Ether Grenade.", "[WEAKNESS 400 ticks, amplifier 2, HUNGER 400 ticks, amplifier 2]");
        assertHit(7, "a Lightning Strike.", "[WEAKNESS 300 ticks, amplifier 2, CONFUSION 300 ticks, amplifier 2]");
        // These four entries are the diagonal blocks around the landing, at x 19 and 21 and z -1
        // and 1; subList(2, 6) skips the first two entries in that throw's log.
        assertEquals(Arrays.asList("lightning effect at world(21.0, 64.0, -1.0)",
                "lightning effect at world(19.0, 64.0, -1.0)", "lightning effect at world(21.0, 64.0, 1.0)",
                "lightning effect at world(19.0, 64.0, 1.0)"), host.world.getEffects().subList(2, 6));
    }

    @Test
    public void deathKillsAndKeepsACreativePlayerAtZeroHealth() {
        // A creative player standing at the monster's spot must end at zero health too.
        Player creative = host.join("Cre", 21, -1);
        creative.setGameMode(GameMode.CREATIVE);
        throwGrenade(thrower, 5);
        assertTrue(host.last(bob).endsWith("You got hit by a Death Grenade."));
        assertEquals(0, bob.getHealth(), 0);
        assertEquals(0, creative.getHealth(), 0);
        assertEquals(0, chicken.getHealth(), 0);
        assertEquals(0, monster.getHealth(), 0);
        assertUntouched(far);
    }

    @Test
    public void molotovLightsTheAirOfItsRingForItsTimeAndSetsFire() throws Exception {
        // This block is fire before the throw, so it marks a block that the molotov's own fire
        // must leave alone when that fire goes out.
        Block east = host.world.getBlockAt(21, 64, 0);
        east.setType(Material.FIRE);
        throwGrenade(thrower, 6);
        assertTrue(host.last(bob).endsWith("You got hit by a Coctail Molotov."));
        // Players burn for 160 ticks and mobs for 100, while Far, 10 blocks off, does not burn.
        assertEquals(160, bob.getFireTicks());
        assertEquals(100, chicken.getFireTicks());
        assertEquals(100, monster.getFireTicks());
        assertUntouched(far);
        assertEquals(0, far.getFireTicks());

        Block landing = host.world.getBlockAt(20, 64, 0);
        // After 99 ticks every face in BlockFace.values() around the landing is fire. One more
        // tick turns them all to air except east, which was fire before the throw.
        host.server.getScheduler().runTicks(99);
        for (BlockFace face : BlockFace.values()) {
            assertEquals(face.name(), Material.FIRE, landing.getRelative(face).getType());
        }
        host.server.getScheduler().runTicks(1);
        for (BlockFace face : BlockFace.values()) {
            assertEquals(face.name(), face == BlockFace.EAST ? Material.FIRE : Material.AIR,
                    landing.getRelative(face).getType());
        }

        FileConfiguration messages = host.file("messages.yml");
        // No reload is run, so the test expects the next throw to read messages.yml as it now
        // stands. Bob still burns for 160 ticks but gets no new message.
        messages.set("molotov.message.enabled", false);
        messages.save(host.path("messages.yml"));
        bob.setFireTicks(0);
        int told = bob.getMessages().size();
        throwGrenade(thrower, 6);
        assertEquals("players burn with the message off too", 160, bob.getFireTicks());
        assertEquals(told, bob.getMessages().size());
    }

    @Test
    public void radiationSickensPlayersKillsChickensAndDropsTheRest() {
        throwGrenade(thrower, 8);
        // Radiation reaches Far at 10 blocks. Chickens die, the monster keeps full health, both
        // mobs get fall distance 40, and players get no fall distance.
        String sick = "[POISON 300 ticks, amplifier 2, HUNGER 300 ticks, amplifier 2, CONFUSION 300 ticks, amplifier 2]";
        assertEquals(sick, bob.getActivePotionEffects().toString());
        assertEquals(sick, far.getActivePotionEffects().toString());
        assertTrue(host.last(far).endsWith("You got hit by a Radiation Grenade."));
        assertEquals(0, chicken.getHealth(), 0);
        assertEquals(40, chicken.getFallDistance(), 0);
        assertEquals(20, monster.getHealth(), 0);
        assertEquals(40, monster.getFallDistance(), 0);
        assertEquals(0, bob.getFallDistance(), 0);
        // The ghast shriek is logged at the monster's position.
        assertTrue(host.world.getEffects().contains("GHAST_SHRIEK at world(19.0, 64.0, -1.0)"));
    }

    @Test
    public void withoutTheTypesPermissionOnlyTheMessageIsSent() {
        Player user = host.join("User", 0, 0, "egg.use", "egg.bypass");
        // egg.use lets the user click through every type, but without the type permissions each
        // throw only brings the refusal. egg.bypass keeps the nine throws clear of the cooldown.
        for (int choice = 0; choice <= 8; choice++) {
            throwGrenade(user, choice);
            assertEquals("\u00A74[Eggsploder] \u00A7aYou don't have permission to use this grenade.", host.last(user));
        }
        assertTrue(host.world.getEffects().isEmpty());
        assertUntouched(bob);
        assertEquals(20, chicken.getHealth(), 0);
    }

    @Test
    public void theExplosionGuardFollowsTheDamageToggles() {
        Block near = host.world.getBlockAt(21, 64, 0);
        near.setType(Material.FIRE);
        // An explosion started directly, with no grenade pending, breaks the fire block.
        host.world.createExplosion(at(20, 0), 1);
        assertEquals("an explosion with no grenade pending breaks blocks", Material.AIR, near.getType());

        near.setType(Material.FIRE);
        // With the default toggles (block damage off, player damage on), the frag spares the block
        // and takes Bob from 20 to 15.
        throwGrenade(thrower, 0);
        assertEquals(Material.FIRE, near.getType());
        assertEquals(15, bob.getHealth(), 0);

        // The console turns block damage on and player damage off. The next frag breaks the block,
        // Bob stays at 15 and the chicken drops from 15 to 10, so mobs are still hurt.
        host.server.dispatchCommand(host.server.getConsoleSender(), "egg damage b");
        host.server.dispatchCommand(host.server.getConsoleSender(), "egg damage p");
        throwGrenade(thrower, 0);
        assertEquals(Material.AIR, near.getType());
        assertEquals(15, bob.getHealth(), 0);
        assertEquals(10, chicken.getHealth(), 0);
    }
}
