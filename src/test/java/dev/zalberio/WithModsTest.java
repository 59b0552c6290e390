/*
 * Runs with Slash Blade and InventoryHUD present and is tagged with-mods so it can be selected
 * apart from the plain suite. It checks that the two draw skills register in order and that only a
 * combo_a1 draw credits Critical Draw. It also checks that Punishing Draw slows and marks its
 * target, that the blade stand refuses conflicting skills, and that the support message moves
 * above InventoryHUD's arm overlay.
 */
package dev.zalberio;

import static dev.zalberio.api.HuntEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import dlovin.inventoryhud.InventoryHUD;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mods.flammpfeil.slashblade.event.bladestand.BlandStandEventHandler;
import mods.flammpfeil.slashblade.registry.ComboStateRegistry;
import mods.flammpfeil.slashblade.registry.combo.ComboState;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** With Slash Blade and InventoryHUD loaded: the start again, support message placement, draw attacks, Punishing Draw, blade stand transfer. */
@Tag("with-mods")
class WithModsTest {
	private final TestGame game = new TestGame();
	private final class_3222 player = game.player;

	@Test
	void registersTheDrawSkillsToo() {
		assertEquals(List.of("partbreaker", "weakness_exploit", "critical_eye", "critical_boost", "peak_performance", "critical_draw",
			"punishing_draw", "wide_range", "speed_eating", "free_meal", "item_prolonger", "mushroomancer"), StartTest.huntEnchantments());
	}

	/**
	 * Writes the combo name into the stack's bladeState; each test sets this and the combo it
	 * performs separately.
	 */
	private static class_1799 blade(String combo, Object... enchantmentLevels) {
		class_1799 blade = TestGame.stack(ComboStateRegistry.SLASHBLADE, enchantmentLevels);
		blade.method_7911("bladeState").method_10582("currentCombo", combo);
		return blade;
	}

	/** The player performs the combo; the slash effect it spawned ticks and hits a zombie beside the player. */
	private class_1642 slash(class_1799 blade, Object combo) {
		// The zombie stands at x 1, beside the player and inside the slash.
		class_1642 target = game.zombie();
		target.method_5814(1, 0, 0);
		return slash(blade, combo, target);
	}

	private class_1642 slash(class_1799 blade, Object combo, class_1642 target) {
		player.method_6122(class_1268.field_5808, blade);
		// LOW_ROLL makes the roll a critical, and one world tick lets the spawned slash effect
		// hit.
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		((ComboState) combo).clickAction(player);
		player.method_37908().tick();
		return target;
	}

	@Test
	void groundDrawCreditsTheBladeAndCriticalDrawAddsAffinity() {
		assertFalse(CRITICAL_DRAW.method_8192(new class_1799(class_1802.field_8371)));
		assertTrue(CRITICAL_DRAW.method_8192(blade("slashblade:combo_a1")));
		assertEquals(20 - 4 * 1.35, slash(blade("slashblade:combo_a1", CRITICAL_DRAW, 3, CRITICAL_BOOST, 1), ComboStateRegistry.COMBO_A1).method_6032(), 1e-4);
		assertEquals(16, slash(blade("slashblade:combo_a1", CRITICAL_DRAW, 3, CRITICAL_BOOST, 1), ComboStateRegistry.COMBO_A2).method_6032(), 1e-4);
		assertEquals(16, slash(blade("slashblade:combo_b1", CRITICAL_DRAW, 3, CRITICAL_BOOST, 1), ComboStateRegistry.COMBO_A1).method_6032(), 1e-4);
	}

	@Test
	void punishingDrawSlowsAndMarksTheTarget() {
		class_1642 target = slash(blade("slashblade:combo_a1", PUNISHING_DRAW, 2), ComboStateRegistry.COMBO_A1);
		// Punishing Draw II gives field_5909 at amplifier 1 for 20 ticks, plus a mark of 25 quads
		// with 4 vertices each.
		assertEquals(1, target.method_6112(class_1294.field_5909).method_5578());
		assertEquals(20, target.method_6112(class_1294.field_5909).method_5584());
		assertEquals(4 * 25, TestGame.worldVertices(), "21 arc tiles and 2 x 2 goal tiles");
		target.method_5648(true);
		assertEquals(0, TestGame.worldVertices(), "hidden from the player");
		target.method_5648(false);
		// After 20 ticks the mark and the slowness are gone; after 4 more ticks the same target
		// can be marked again.
		for (int i = 0; i < 20; i++) player.method_37908().tick();
		assertEquals(0, TestGame.worldVertices(), "expired");
		assertNull(target.method_6112(class_1294.field_5909), "Slowness ran out");
		for (int i = 0; i < 4; i++) player.method_37908().tick();
		slash(blade("slashblade:combo_a1", PUNISHING_DRAW, 2), ComboStateRegistry.COMBO_A1, target);
		assertEquals(20, target.method_6112(class_1294.field_5909).method_5584());
		assertEquals(4 * 25, TestGame.worldVertices(), "marked again");
		assertNull(slash(blade("slashblade:combo_a1", FREE_MEAL, 1), ComboStateRegistry.COMBO_A1).method_6112(class_1294.field_5909));
	}

	@Test
	void bladeStandRefusesAPartnerQueuedOrOnTheBlade() {
		// soul carries Peak Performance and Critical Eye, and the blade already has Partbreaker,
		// so only Critical Eye moves. For a soul holding both conflicting skills, Partbreaker,
		// queued first, moves and Peak Performance is refused.
		class_1799 blade = blade("slashblade:combo_a1", PARTBREAKER, 1), soul = blade("slashblade:combo_a1");
		class_1890.method_8214(new LinkedHashMap<>(Map.of(PEAK_PERFORMANCE, 2)), soul);
		soul.method_7978(CRITICAL_EYE, 1);
		BlandStandEventHandler.eventProudSoulEnchantment(new BlandStandEventHandler.BladeStandEvent(blade, soul));
		assertEquals(Map.of(PARTBREAKER, 1, CRITICAL_EYE, 1), class_1890.method_8222(blade));
		class_1799 empty = blade("slashblade:combo_a1"), both = blade("slashblade:combo_a1", PARTBREAKER, 1, PEAK_PERFORMANCE, 1);
		BlandStandEventHandler.eventProudSoulEnchantment(new BlandStandEventHandler.BladeStandEvent(empty, both));
		assertEquals(Map.of(PARTBREAKER, 1), class_1890.method_8222(empty));
	}

	private static List<String> texts() {
		// Each text draw becomes its y plus its colour in hex, so both placement and fading are
		// checked.
		return TestGame.hud().draws.stream().filter(draw -> draw.kind().equals("text")).map(draw -> draw.y1() + " " + Integer.toHexString(draw.color())).toList();
	}

	@Test
	void supportMessageSitsAboveInventoryHudsArmOverlay() {
		class_2561 support = class_2561.method_43469("message.monster_hunter_enchantment.support", "x");
		player.method_7353(support, true);
		// Support sits at y 142, above the arm overlay, and keeps its line after 50 ticks with a
		// changed colour; with the arm overlay off it returns to the usual 168.
		assertEquals(List.of("142 ffffffff"), texts());
		for (int i = 0; i < 50; i++) class_310.method_1551().method_1574();
		assertEquals(List.of("142 7fffffff"), texts());
		class_310.method_1551().field_1705.method_1747();
		InventoryHUD.getConfig().setArm(false);
		// The config is global, so finally restores the arm setting.
		try {
			player.method_7353(support, true);
			assertEquals(List.of("168 ffffffff"), texts());
		} finally {
			InventoryHUD.getConfig().setArm(true);
		}
	}
}
