/*
 * Covers the weapon skills: which items accept them and which pairs conflict, damage multipliers
 * on player hits, critical sound and hit text controlled by /huntcrit and saved with the player,
 * and the HuntEnchantments API used by mods that handle localized combat. LOW_ROLL is used to
 * force a critical and HIGH_ROLL to avoid one. The localized combat predicate is shared state that
 * is reset after every test.
 */
package dev.zalberio;

import static dev.zalberio.api.HuntEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.zalberio.api.HuntEnchantments;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2487;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Enchanting rules, weapon skills on a hit, critical feedback, /huntcrit, the public API. */
class WeaponSkillsTest {
	/**
	 * A plain class_1792 under another namespace, which Critical Eye accepts just like the vanilla
	 * weapons.
	 */
	private static final class_1792 SCYTHE = class_1802.register("arc_slice:scythe", new class_1792(new class_1792.class_1793()));
	private final TestGame game = new TestGame();
	private final class_3222 player = game.player;

	@AfterEach
	void noLocalizedCombat() {
		setLocalizedCombat(target -> false);
	}

	@Test
	void enchantingRules() {
		for (class_1792 weapon : new class_1792[] {class_1802.field_8371, class_1802.field_8475, class_1802.field_8102, class_1802.field_8399, class_1802.field_8547, SCYTHE}) {
			assertTrue(CRITICAL_EYE.method_8192(new class_1799(weapon)), weapon.toString());
			assertFalse(FREE_MEAL.method_8192(new class_1799(weapon)), weapon.toString());
		}
		assertFalse(CRITICAL_EYE.method_8192(new class_1799(class_1802.field_8600)));
		assertTrue(FREE_MEAL.method_8192(new class_1799(class_1802.field_8523)));
		assertFalse(CRITICAL_DRAW.method_8192(new class_1799(class_1802.field_8371)));
		assertEquals(3, PARTBREAKER.method_8183());
		// Partbreaker's first values grow by 8 per level; the second method gives 20 more, 28 at
		// level 1 and 44 at level 3.
		assertArrayEquals(new int[] {8, 16, 24, 28, 44}, new int[] {PARTBREAKER.method_8182(1), PARTBREAKER.method_8182(2), PARTBREAKER.method_8182(3), PARTBREAKER.method_20742(1), PARTBREAKER.method_20742(3)});
		assertEquals(12, PEAK_PERFORMANCE.method_8182(1));
		// Partbreaker and Peak Performance exclude each other in both directions, and a skill is
		// never compatible with itself.
		assertFalse(PARTBREAKER.method_8188(PEAK_PERFORMANCE));
		assertFalse(PEAK_PERFORMANCE.method_8188(PARTBREAKER));
		assertTrue(PARTBREAKER.method_8188(CRITICAL_EYE));
		assertFalse(PARTBREAKER.method_8188(PARTBREAKER));
	}

	@Test
	void peakPerformanceAndCriticalBoostMultiplyTheHealthLost() {
		player.method_6122(class_1268.field_5808, TestGame.stack(class_1802.field_8371, PEAK_PERFORMANCE, 3, CRITICAL_EYE, 3, CRITICAL_BOOST, 3));
		class_1642 target = game.zombie();
		// HIGH_ROLL gives no critical, so only Peak Performance III's 1.18 applies at full health,
		// leaving 14.1. With LOW_ROLL the critical adds Critical Boost III's 1.55: 5 × 1.18 × 1.55
		// ≈ 9.15 lost.
		player.method_6051().method_43052(TestGame.HIGH_ROLL);
		assertTrue(game.hit(target, 5));
		assertEquals(20 - 5 * 1.18, target.method_6032(), 1e-4);
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		target.method_6033(20);
		game.hit(target, 5);
		assertEquals(20 - 5 * 1.18 * 1.55, target.method_6032(), 1e-4);
		// At 10 health Peak Performance is off and HIGH_ROLL gives no critical, so exactly 5 is
		// lost.
		player.method_6033(10);
		target.method_6033(20);
		player.method_6051().method_43052(TestGame.HIGH_ROLL);
		game.hit(target, 5);
		assertEquals(15, target.method_6032(), 1e-4, "no Peak Performance below full health");
	}

	@Test
	void hitsOutsideTheRulesStayVanilla() {
		player.method_6122(class_1268.field_5808, TestGame.stack(class_1802.field_8371, PEAK_PERFORMANCE, 3));
		class_1642 target = game.zombie();
		// Damage with no attacker is never modified.
		assertTrue(target.method_5643(new class_1282("magic", null, null), 5));
		assertEquals(15, target.method_6032(), 1e-4);
		// When the predicate claims the target, the mod leaves the player's hit at 5 so another
		// handler can scale it.
		setLocalizedCombat(handled -> handled == target);
		game.hit(target, 5);
		assertEquals(10, target.method_6032(), 1e-4);
		assertEquals(class_1799.field_8037, weaponFor(new class_1282("magic", null, null)));
	}

	@Test
	void criticalFeedbackFollowsTheSettingsAndTheOutcome() {
		player.method_6122(class_1268.field_5808, TestGame.stack(class_1802.field_8371, CRITICAL_EYE, 3, CRITICAL_BOOST, 1));
		class_1642 target = game.zombie();
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		game.hit(target, 4);
		assertEquals(1, TestGame.client().packets.size());
		class_2767 sound = (class_2767) TestGame.client().packets.get(0);
		assertEquals(1.6F, sound.pitch);
		assertNull(TestGame.lastActionBar(), "hit text is off by default");
		// With text on and sound off, the next critical adds no packet and shows the ×1.35 text.
		game.command("huntcrit text on");
		game.command("huntcrit off");
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		game.hit(target, 4);
		assertEquals(1, TestGame.client().packets.size(), "sound off");
		assertEquals("Critical hit ×1.35", TestGame.lastActionBar());
		TestGame.client().actionBar.clear();
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		// A 0 damage hit and a hit on a target at 0 health lose no health, so neither shows text.
		game.hit(target, 0);
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		target.method_6033(0);
		assertFalse(game.hit(target, 4));
		assertNull(TestGame.lastActionBar(), "no feedback when no health was lost");
	}

	@Test
	void huntcritRepliesAndItsSettingsPersist() {
		// Bare huntcrit reports the sound setting and bare huntcrit text reports the text setting;
		// on and off change the setting and report the new state.
		String[][] replies = {{"huntcrit", "Critical hit sound: on"}, {"huntcrit off", "Critical hit sound: off"}, {"huntcrit on", "Critical hit sound: on"},
			{"huntcrit text", "Hit text: off"}, {"huntcrit text on", "Hit text: on"}, {"huntcrit text off", "Hit text: off"}};
		for (String[] reply : replies) {
			game.command(reply[0]);
			assertEquals(reply[1], TestGame.lastChat(), reply[0]);
		}
		game.command("huntcrit off");
		game.command("huntcrit text on");
		// Both settings travel in the player's saved data to another player, and through respawn,
		// which also keeps the sound off.
		class_2487 saved = player.method_5647(new class_2487());
		class_3222 loaded = game.join("Loaded", 0);
		loaded.method_5651(saved);
		assertEquals(false, loaded.getAttached(AttachmentRegistry.get(new class_2960(ID, "critical_sound"))));
		assertTrue(CriticalFeedback.textEnabled(loaded));
		class_3222 respawned = player.method_5682().method_3760().method_14556(player, false);
		assertTrue(CriticalFeedback.textEnabled(respawned));
		game.command("huntcrit");
		assertEquals("Critical hit sound: off", TestGame.lastChat());
	}

	@Test
	void publicApiForLocalizedCombat() {
		class_1799 weapon = TestGame.stack(class_1802.field_8371, WEAKNESS_EXPLOIT, 3, CRITICAL_EYE, 3, PARTBREAKER, 3);
		player.method_6122(class_1268.field_5808, weapon);
		assertSame(weapon, weaponFor(new class_1282("player", player, player)));
		// Weakness Exploit III and Critical Eye III give 0.51 affinity on a weak point and 0.21
		// elsewhere; Partbreaker III gives ×1.3 part damage, or ×1.45 on a repeated part.
		assertEquals(0.51, weaponAffinity(weapon, true), 1e-9);
		assertEquals(0.21, weaponAffinity(weapon, false), 1e-9);
		assertEquals(1.3, partDamageMultiplier(weapon), 1e-9);
		assertEquals(1.45, partDamageMultiplier(weapon, true), 1e-9);
		game.command("huntcrit text on");
		setLocalizedCombat(target -> true);
		// This zombie scales incoming damage with weaponDamageMultiplier itself, while the
		// predicate keeps the mod from scaling the same hit.
		class_1642 target = new class_1642(player.method_37908()) {
			@Override
			protected void method_6074(class_1282 source, float amount) {
				super.method_6074(source, (float) (amount * weaponDamageMultiplier(weapon, player, true)));
			}
		};
		// LOW_ROLL crits on the weak point at the default ×1.25, so 4 damage becomes 5.
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		game.hit(target, 4);
		assertEquals(20 - 4 * 1.25, target.method_6032(), 1e-4);
		assertEquals("Weak point critical ×1.25", TestGame.lastActionBar());
		player.method_6051().method_43052(TestGame.HIGH_ROLL);
		// rollWeaponHit only rolls, and the text appears after confirm; with HIGH_ROLL the hit is
		// a weak point without a critical, at ×1.
		HuntEnchantments.WeaponHit hit = rollWeaponHit(weapon, player, true);
		assertEquals(new HuntEnchantments.WeaponHit(1.0, false, true), hit);
		hit.confirm(player);
		assertEquals("Weak point ×1", TestGame.lastActionBar());
		TestGame.wear(player, SPEED_EATING, 2);
		assertEquals(2, armorLevel(player, SPEED_EATING));
		// Tooltip text is built per level without a stack.
		assertEquals("Critical hits deal 155% damage", tooltip(CRITICAL_BOOST, 5).getString());
		assertEquals("Part damage +30%, another +15% on the same part within 2 s", tooltip(PARTBREAKER, 3).getString());
	}
}
