/*
 * Verifies startup: the mod's enchantments exist in registry order and huntcrit is a root command.
 */
package dev.zalberio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_7923;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** The host loaded the mod from fabric.mod.json, applied its mixins and ran its entrypoints. */
class StartTest {
	/**
	 * Keeps only ids in the monster_hunter_enchantment namespace and returns their paths in
	 * registry iteration order, so list equality also checks registration order.
	 */
	static List<String> huntEnchantments() {
		return class_7923.field_41176.method_10235().stream().filter(id -> id.method_12836().equals("monster_hunter_enchantment"))
			.map(id -> id.method_12832()).toList();
	}

	@Test
	void registersTenEnchantmentsAndTheCommand() {
		assertEquals(List.of("partbreaker", "weakness_exploit", "critical_eye", "critical_boost", "peak_performance", "wide_range",
			"speed_eating", "free_meal", "item_prolonger", "mushroomancer"), huntEnchantments());
		assertTrue(Main.startGame().method_5682().method_3734().method_9235().getRoot().children.containsKey("huntcrit"));
	}
}
