/*
 * Checks that a flash grenade throw is refused when the landing or the thrower's spot lies in a
 * GriefPrevention claim, a WorldGuard region or a Factions SafeZone, and goes through when the
 * protection sits just beside it. The three plug-ins are added to the plugin manager before load,
 * and the tests add claims, regions and SafeZones on those objects directly. BoardColls.get()
 * hands out one shared board, so the After method unclaims the chunks the tests use. A refusal
 * must bring the thrower's message while Bob gets no message, no effect, and the world logs
 * nothing.
 */
package me.Lanvalin.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.massivecraft.factions.Factions;
import com.massivecraft.factions.entity.BoardColls;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.mcore.ps.PS;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

/** Steve throws a flash grenade from (0, 64, 0) to (20, 64, 0), where Bob stands 2 blocks off. */
public class ProtectionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final WorldGuardPlugin worldGuard = new WorldGuardPlugin();
    private final GriefPrevention griefPrevention = new GriefPrevention();
    private Host host;
    private Player thrower;
    private Player bob;

    @Before
    public void start() throws Exception {
        host = new Host(folder.getRoot());
        host.server.getPluginManager().addPlugin("WorldGuard", worldGuard);
        host.server.getPluginManager().addPlugin("GriefPrevention", griefPrevention);
        host.server.getPluginManager().addPlugin("Factions", new Factions());
        host.load();
        thrower = host.join("Steve", 0, 0, "egg.flash", "egg.bypass");
        bob = host.join("Bob", 22, 0);
        // One click takes Steve from the plain egg to flash, his only type, and egg.bypass keeps
        // the cooldown from stopping a second throw.
        thrower.leftClick();
    }

    @After
    public void unclaim() {
        for (int x : new int[] {0, 20, 40}) {
            // x 0, 20 and 40 fall in chunks 0, 1 and 2 (x >> 4), the ones the SafeZone tests
            // claim.
            BoardColls.get().setFactionAt(PS.valueOf(at(x, 0)), null);
        }
    }

    private Location at(double x, double z) {
        return new Location(host.world, x, 64, z);
    }

    private ProtectedRegion region(String id, double minX, double maxX) {
        // The box spans z -5 to 5 and y 0 to 255, so only its x range decides whether a point at y
        // 64, z 0 lies inside.
        ProtectedRegion region = new ProtectedRegion(id, new Location(host.world, minX, 0, -5),
                new Location(host.world, maxX, 255, 5));
        worldGuard.getRegionManager(host.world).addRegion(region);
        return region;
    }

    private void assertRefused(String message) {
        int bobsMessages = bob.getMessages().size();
        thrower.throwEgg(at(20, 0));
        assertEquals("\u00A74[Eggsploder] \u00A7a" + message, host.last(thrower));
        assertEquals(bobsMessages, bob.getMessages().size());
        // An empty effect log shows that nothing went off at all.
        assertTrue(bob.getActivePotionEffects().isEmpty() && host.world.getEffects().isEmpty());
    }

    private void assertGoesThrough() {
        int bobsMessages = bob.getMessages().size();
        thrower.throwEgg(at(20, 0));
        // Bob must get exactly one new line, the hit message.
        assertEquals(bobsMessages + 1, bob.getMessages().size());
        assertTrue(host.last(bob).endsWith("You got hit by a Flashbang Grenade."));
    }

    @Test
    public void aThrowIntoAClaimIsRefused() {
        griefPrevention.dataStore.addClaim(new Claim(at(15, -5), at(25, 5)));
        assertRefused("You cannot fire to a guarded area.");
    }

    @Test
    public void aThrowFromAClaimIsRefusedAtAnyHeight() {
        // The claim's corners are at y 0 while Steve stands at 64, so the claim must count at
        // every height.
        griefPrevention.dataStore.addClaim(new Claim(new Location(host.world, -5, 0, -5), new Location(host.world, 5, 0, 5)));
        assertRefused("You cannot fire from this position.");
    }

    @Test
    public void aThrowNearButOutsideAClaimGoesThrough() {
        // The claim starts at x 21, one block past the landing at 20, although Bob at 22 stands
        // inside it.
        griefPrevention.dataStore.addClaim(new Claim(at(21, -5), at(30, 5)));
        assertGoesThrough();
    }

    @Test
    public void aThrowIntoARegionIsRefusedWhilePvpIsDeniedWhereTheShooterStands() {
        ProtectedRegion landing = region("landing", 15, 25);
        // The throw is refused while the landing lies in a region Steve is not a member of and PVP
        // is denied where he stands. Adding him as a member of the landing region lets the second
        // throw through.
        region("spawn", -5, 5).deny(DefaultFlag.PVP);
        assertRefused("You cannot fire into a protected area.");
        landing.addMember("Steve");
        assertGoesThrough();
    }

    @Test
    public void aThrowNearButOutsideARegionGoesThrough() {
        // PVP is denied where Steve stands, but this region starts at x 21, so the landing at 20
        // is outside it.
        region("near", 21, 30);
        region("spawn", -5, 5).deny(DefaultFlag.PVP);
        assertGoesThrough();
    }

    @Test
    public void aThrowIntoARegionGoesThroughWherePvpIsAllowedAtTheShooter() {
        // The landing region denies PVP, but no region covers Steve's spot, so the throw goes
        // through.
        region("landing", 15, 25).deny(DefaultFlag.PVP);
        assertGoesThrough();
    }

    @Test
    public void aThrowIntoASafeZoneIsRefused() {
        // x 20 falls in chunk 1, the landing's chunk.
        BoardColls.get().setFactionAt(PS.valueOf(at(20, 0)), new Faction("SafeZone"));
        assertRefused("You cannot fire into a SafeZone.");
    }

    @Test
    public void aThrowFromASafeZoneIsRefused() {
        BoardColls.get().setFactionAt(PS.valueOf(at(0, 0)), new Faction("SafeZone"));
        assertRefused("You cannot fire from a SafeZone.");
    }

    @Test
    public void aThrowIntoTheChunkBesideASafeZoneGoesThrough() {
        // x 40 is chunk 2, next to the landing's chunk 1, which also holds Bob at x 22.
        BoardColls.get().setFactionAt(PS.valueOf(at(40, 0)), new Faction("SafeZone"));
        assertGoesThrough();
    }
}
