/*
 * Checks that launched projectiles carry a copy of the firing weapon and whether the shooter was
 * at full health, and that this memory drives later damage and survives saving. It also checks
 * that a Peak Performance shot at full health sends one launch cue, which marks the crosshair. New
 * projectiles are found by comparing the world's entity list before and after each shot, and their
 * memory is read by casting to ProjectileWeapon.
 */
package dev.zalberio;

import static dev.zalberio.api.HuntEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1642;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_5498;

import org.junit.jupiter.api.Test;

/** Projectile weapon memory, the peak launch cue. */
class ProjectileTest {
	private final TestGame game = new TestGame();
	private final class_3222 player = game.player;

	/** Uses the weapon for the given ticks, releases it, and returns the projectiles that appeared. */
	private List<class_1665> shoot(class_1799 weapon, int ticks) {
		// Entities added during the shot come after this index, so the sublist below is exactly
		// the new projectiles; each is cast to class_1665, and the cast fails if anything else
		// appears.
		int before = player.method_37908().entities().size();
		player.method_6122(class_1268.field_5808, weapon);
		weapon.method_7913(player.method_37908(), player, class_1268.field_5808);
		// Ticking while in use charges the weapon; with 0 ticks an already loaded crossbow fires
		// on release.
		for (int i = 0; i < ticks; i++) player.method_5773();
		player.method_6075();
		return player.method_37908().entities().subList(before, player.method_37908().entities().size()).stream().map(class_1665.class::cast).toList();
	}

	private static ProjectileWeapon memory(class_1665 projectile) {
		return (ProjectileWeapon) projectile;
	}

	@Test
	void shotsRememberTheWeaponAndTheShootersHealth() {
		class_1799 bow = TestGame.stack(class_1802.field_8102, PEAK_PERFORMANCE, 3);
		// The arrow keeps a copy equal to the bow rather than the live stack, and records full
		// health.
		class_1665 arrow = shoot(bow, 20).get(0);
		assertEquals(player, arrow.method_24921());
		assertTrue(class_1799.method_7973(bow.method_46651(1), memory(arrow).monsterHunter$getWeapon()));
		assertNotSame(bow, memory(arrow).monsterHunter$getWeapon());
		assertEquals(Boolean.TRUE, memory(arrow).monsterHunter$getFullHealthAtShot());
		// The hand is switched to field_8600 and health drops to 5 before impact, yet the hit
		// still uses the remembered Peak Performance III: 2 damage × 1.18 leaves 17.64.
		player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8600));
		player.method_6033(5);
		class_1642 target = game.zombie();
		arrow.method_7454(new class_3966(target));
		assertEquals(20 - 2 * 1.18, target.method_6032(), 1e-4);

		// The trident is fired at 5 health, so it remembers false and level 1.
		class_1665 trident = shoot(TestGame.stack(class_1802.field_8547, PEAK_PERFORMANCE, 1), 10).get(0);
		assertEquals(Boolean.FALSE, memory(trident).monsterHunter$getFullHealthAtShot());
		assertEquals(1, class_1890.method_8225(PEAK_PERFORMANCE, memory(trident).monsterHunter$getWeapon()));

		// A bow carrying only Free Meal stores an empty stack and a null health flag.
		class_1665 plain = shoot(TestGame.stack(class_1802.field_8102, FREE_MEAL, 1), 20).get(0);
		assertTrue(memory(plain).monsterHunter$getWeapon().method_7960());
		assertNull(memory(plain).monsterHunter$getFullHealthAtShot());
	}

	@Test
	void memoryIsSavedWithTheProjectile() {
		class_1665 arrow = shoot(TestGame.stack(class_1802.field_8102, CRITICAL_EYE, 2), 20).get(0);
		// A round trip through saved data into a fresh arrow reproduces both fields; loading a
		// fresh arrow's data afterwards resets them to empty and null, so loading replaces values
		// rather than merging them.
		class_1667 loaded = new class_1667(player.method_37908());
		loaded.method_5651(arrow.method_5647(new class_2487()));
		assertTrue(class_1799.method_7973(memory(arrow).monsterHunter$getWeapon(), memory(loaded).monsterHunter$getWeapon()));
		assertEquals(Boolean.TRUE, memory(loaded).monsterHunter$getFullHealthAtShot());
		loaded.method_5651(new class_1667(player.method_37908()).method_5647(new class_2487()));
		assertTrue(memory(loaded).monsterHunter$getWeapon().method_7960());
		assertNull(memory(loaded).monsterHunter$getFullHealthAtShot());
	}

	@Test
	void crossbowVolleyIsStampedAndCuesOnce() {
		// The real PEAK_LAUNCH receiver is swapped for a counter and restored in finally, because
		// the receiver map outlives this test's game.
		var receiver = ClientPlayNetworking.RECEIVERS.get(ProjectileWeapon.PEAK_LAUNCH);
		int[] cues = {0};
		ClientPlayNetworking.RECEIVERS.put(ProjectileWeapon.PEAK_LAUNCH, (client, handler, buf, sender) -> cues[0]++);
		try {
			class_1799 crossbow = TestGame.stack(class_1802.field_8399, PEAK_PERFORMANCE, 2, class_1893.field_9108, 1);
			// Charging for 25 ticks loads the crossbow without firing. The next call releases a
			// three-arrow volley, each arrow remembering level 2, and the whole volley sends a
			// single cue.
			assertTrue(shoot(crossbow, 25).isEmpty());
			List<class_1665> volley = shoot(crossbow, 0);
			assertEquals(3, volley.size());
			volley.forEach(arrow -> assertEquals(2, class_1890.method_8225(PEAK_PERFORMANCE, memory(arrow).monsterHunter$getWeapon())));
			assertEquals(1, cues[0]);
			// At 19 health Peak Performance III sends no cue, and Critical Eye alone never does.
			player.method_6033(19);
			shoot(TestGame.stack(class_1802.field_8102, PEAK_PERFORMANCE, 3), 20);
			shoot(TestGame.stack(class_1802.field_8102, CRITICAL_EYE, 3), 20);
			assertEquals(1, cues[0], "no cue below full health or without Peak Performance");
		} finally {
			ClientPlayNetworking.RECEIVERS.put(ProjectileWeapon.PEAK_LAUNCH, receiver);
		}
	}

	/**
	 * Counts HUD fills in the cue colour, masking off the top byte.
	 */
	private static long marks() {
		return TestGame.hud().draws.stream().filter(draw -> draw.kind().equals("fill") && (draw.color() & 0xFFFFFF) == 0xFFF0C4).count();
	}

	@Test
	void peakLaunchMarksTheCrosshairForSixTicks() {
		class_310 client = class_310.method_1551();
		assertEquals(0, marks());
		shoot(TestGame.stack(class_1802.field_8102, PEAK_PERFORMANCE, 1), 20);
		// The cue is four fills around the crosshair; one spans (151, 111) to (156, 112) on the
		// 320 x 240 HUD.
		assertEquals(4, marks());
		assertTrue(TestGame.hud().draws.contains(new class_332.Draw("fill", 151, 111, 156, 112, 0xFFFFF0C4, null)));
		// Setting field_1842, switching perspective with method_31043, or opening a screen each
		// hides the marks without ending the cue.
		client.field_1690.field_1842 = true;
		assertEquals(0, marks());
		client.field_1690.field_1842 = false;
		client.field_1690.method_31043(class_5498.field_26665);
		assertEquals(0, marks());
		client.field_1690.method_31043(class_5498.field_26664);
		client.field_1755 = new class_437();
		assertEquals(0, marks());
		client.field_1755 = null;
		// The marks still show after five more ticks and are gone on the sixth.
		for (int i = 0; i < 5; i++) client.method_1574();
		assertEquals(4, marks());
		client.method_1574();
		assertEquals(0, marks());
	}
}
