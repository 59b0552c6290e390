/*
 * Checks the armor meal skills end to end: each case equips enchanted armor with TestGame.wear,
 * runs an item use through TestGame.use, then reads back use ticks, hunger, stack counts, effect
 * durations, HUD draws and the last action bar. Every test gets the fresh game built by the game
 * field, so hunger, effects and joined players never carry over between cases. Outcomes that
 * depend on chance are steered by passing LOW_ROLL or HIGH_ROLL to the player's random source just
 * before the use that rolls.
 */
package dev.zalberio;

import static dev.zalberio.api.HuntEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1844;
import net.minecraft.class_1934;
import net.minecraft.class_270;
import net.minecraft.class_3222;
import net.minecraft.class_4174;

import org.junit.jupiter.api.Test;

/** Speed Eating, Free Meal, Item Prolonger, Wide Range, bread offering, Mushroomancer. */
class ArmorMealsTest {
	/**
	 * Both extra items share this food data and identical settings, so the different counts in
	 * freeMealKeepsTheStackAndPulsesTheSlot come only from which id each was registered under.
	 */
	private static final class_4174 BERRY = new class_4174.class_4175().method_19238(2).method_19237(0.1F).method_19242();
	private static final class_1792 UNTAGGED = class_1802.register("othermod:berry", new class_1792(new class_1792.class_1793().method_19265(BERRY)));
	private static final class_1792 TAGGED = class_1802.register("othermod:tagged_berry", new class_1792(new class_1792.class_1793().method_19265(BERRY)));
	private final TestGame game = new TestGame();
	private final class_3222 player = game.player;

	/**
	 * Wraps the given effects in a potion stack so its use time and effect durations can be
	 * measured like any other consumable.
	 */
	private static class_1799 potion(class_1293... effects) {
		return class_1844.method_8061(new class_1799(class_1802.field_8574), List.of(effects));
	}

	@Test
	void speedEatingShortensConsumablesAndTheTooltipCompares() {
		// Hunger is emptied first so the food can be eaten at all; with no armor the baseline use
		// is 32 ticks.
		player.method_7344().method_7580(0);
		assertEquals(32, game.use(new class_1799(class_1802.field_8229, 8)));
		// Speed Eating III halves use time: 32 becomes 16 ticks for food, potions, the field_8103
		// stack and the mushroom, while field_20417 lands on 20. Mushroomancer is worn only so the
		// mushroom is edible and can be timed.
		TestGame.wear(player, SPEED_EATING, 3, MUSHROOMANCER, 1);
		assertEquals(16, game.use(new class_1799(class_1802.field_8229, 8)));
		assertEquals(16, game.use(potion(new class_1293(class_1294.field_5904, 100))));
		assertEquals(16, game.use(new class_1799(class_1802.field_8103)));
		assertEquals(20, game.use(new class_1799(class_1802.field_20417)));
		assertEquals(16, game.use(new class_1799(class_1802.field_17517)));
		// The tooltip converts ticks at 20 per second, so 32 ticks reads 1.6 s and the halved 16
		// reads 0.8 s; a stack that is not used over time gets no such line.
		assertTrue(new class_1799(class_1802.field_8229).method_7950(player, class_1836.field_41070).stream()
			.anyMatch(line -> line.getString().equals("Use time: 1.6 s → 0.8 s")));
		assertTrue(new class_1799(class_1802.field_8371).method_7950(player, class_1836.field_41070).stream()
			.noneMatch(line -> line.getString().startsWith("Use time")));
	}

	@Test
	void freeMealKeepsTheStackAndPulsesTheSlot() {
		TestGame.wear(player, FREE_MEAL, 3);
		player.method_7344().method_7580(10);
		// With LOW_ROLL the Free Meal roll succeeds: the count stays at 2 while hunger still rises
		// from 10 to 15, and a border pulses on the slot at (71, 220).
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		class_1799 bread = new class_1799(class_1802.field_8229, 2);
		game.use(bread);
		assertEquals(2, bread.method_7947());
		assertEquals(15, player.method_7344().method_7586());
		assertTrue(TestGame.hud().draws.stream().anyMatch(draw -> draw.kind().equals("border") && draw.x1() == 71 && draw.y1() == 220 && (draw.color() & 0xFFFFFF) == 0xB5EAC1));
		// HIGH_ROLL loses the roll, so the same stack is eaten normally down to 1.
		player.method_6051().method_43052(TestGame.HIGH_ROLL);
		game.use(bread);
		assertEquals(1, bread.method_7947());
		player.method_7344().method_7580(10);
		// Both berries are used with LOW_ROLL, yet only tagged_berry keeps its count, so a winning
		// roll alone does not keep every edible item.
		class_1799 untagged = new class_1799(UNTAGGED, 2), tagged = new class_1799(TAGGED, 2);
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		game.use(untagged);
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		game.use(tagged);
		assertEquals(List.of(1, 2), List.of(untagged.method_7947(), tagged.method_7947()));
		// Even with a winning roll and field_7477 cleared, a creative (field_9220) player always
		// consumes the item.
		player.method_7336(class_1934.field_9220);
		player.method_31549().field_7477 = false;
		player.method_6051().method_43052(TestGame.LOW_ROLL);
		class_1799 creative = new class_1799(class_1802.field_8229, 2);
		game.use(creative);
		assertEquals(1, creative.method_7947(), "never kept in creative");
	}

	@Test
	void itemProlongerLengthensMealAndPotionEffects() {
		TestGame.wear(player, ITEM_PROLONGER, 2);
		// Item Prolonger II multiplies beneficial effects from a consumed item by 1.4: 100 ticks
		// become 140, and 3360 is the same factor on the second effect.
		game.use(new class_1799(class_1802.field_8463));
		assertEquals(140, player.method_6112(class_1294.field_5924).method_5584());
		assertEquals(3360, player.method_6112(class_1294.field_5898).method_5584());
		// An effect applied directly, not through a consumed item, keeps its 300 ticks.
		player.method_6092(new class_1293(class_1294.field_5904, 300));
		assertEquals(300, player.method_6112(class_1294.field_5904).method_5584(), "other sources unchanged");
		// The potion's 600 ticks become 840; the 300 already running carries over but only up to a
		// quarter of 840, which is 210, giving 1050. The harmful second effect keeps its plain
		// 600.
		game.use(potion(new class_1293(class_1294.field_5904, 600), new class_1293(class_1294.field_5909, 600)));
		assertEquals(1050, player.method_6112(class_1294.field_5904).method_5584(), "840 plus a carry capped at a quarter");
		assertEquals(600, player.method_6112(class_1294.field_5909).method_5584(), "harmful effects unchanged");
	}

	@Test
	void wideRangeSharesWithAlliesInRange() {
		// Companions at different x offsets: ally at 3.5 is in Wide Range III's reach, far at 13
		// is out, rival is close but on another team, and creative is close but in field_9220
		// mode.
		TestGame.wear(player, WIDE_RANGE, 3);
		class_3222 ally = game.join("Ally", 3.5), far = game.join("Far", 13), rival = game.join("Rival", 3), creative = game.join("Builder", 2);
		rival.team = new class_270();
		creative.method_7336(class_1934.field_9220);
		for (class_3222 other : List.of(ally, far, rival, creative)) {
			other.method_7344().method_7580(10);
			other.method_6092(new class_1293(class_1294.field_5899, 100));
			other.method_6033(10);
		}
		// Ally gains 4 hunger and a 100 tick effect from the shared meal, while the three excluded
		// players stay at 10 hunger.
		game.use(new class_1799(class_1802.field_8463));
		assertEquals(14, ally.method_7344().method_7586());
		assertEquals(100, ally.method_6112(class_1294.field_5924).method_5584());
		for (class_3222 other : List.of(far, rival, creative)) assertEquals(10, other.method_7344().method_7586(), other.method_5477().getString());
		// field_8103 removes the harmful field_5899 from the ally but leaves the beneficial
		// effect; far, out of range, keeps field_5899.
		game.use(new class_1799(class_1802.field_8103));
		assertFalse(ally.method_6059(class_1294.field_5899));
		assertTrue(ally.method_6059(class_1294.field_5924), "milk cleanses harmful effects only");
		assertTrue(far.method_6059(class_1294.field_5899));
		// A one-tick field_5915 potion raises the ally from 10 to 14 health, and the action bar
		// reports it with a healed entry.
		game.use(potion(new class_1293(class_1294.field_5915, 1)));
		assertEquals(14, ally.method_6032(), 1e-4);
		assertEquals("Support: Ally: \uE001 healed", TestGame.lastActionBar());
		TestGame.wear(player, WIDE_RANGE, 1);
		ally.method_6092(new class_1293(class_1294.field_5899, 100));
		game.join("Second", 1).method_7344().method_7580(10);
		game.join("Third", 2).method_7344().method_7580(10);
		game.use(new class_1799(class_1802.field_20417));
		assertEquals(16, ally.method_7344().method_7586(), "6 hunger at a third is 2");
		assertFalse(ally.method_6059(class_1294.field_5899));
		assertEquals("Support: Ally: \uE003 cleansed Poison, \uE000 nourished · Second, Third: \uE000 nourished", TestGame.lastActionBar());
		// With four recipients the name list is cut to the first two plus a count of the rest; the
		// player's own hunger is lowered so the bread is eaten rather than offered.
		game.join("Fourth", 3).method_7344().method_7580(10);
		player.method_7344().method_7580(10);
		game.use(new class_1799(class_1802.field_8229));
		assertEquals("Support: Ally, Second and 2 others: \uE000 nourished", TestGame.lastActionBar());
	}

	@Test
	void breadOfferingFeedsHungryAlliesInstead() {
		// Sneaking with Wide Range turns bread into an offering: the first use returns 0 ticks
		// because no ally is hungry.
		TestGame.wear(player, WIDE_RANGE, 1);
		player.method_5660(true);
		class_3222 ally = game.join("Ally", 2);
		class_1799 bread = new class_1799(class_1802.field_8229, 3);
		assertEquals(0, game.use(bread), "nobody is hungry");
		ally.method_7344().method_7580(10);
		// Once the ally is at 10 the offering runs the full 32 ticks: the ally gains 2, the
		// sneaking player stays at 20 and one bread is spent.
		assertEquals(32, game.use(bread));
		assertEquals(List.of(12, 20, 2), List.of(ally.method_7344().method_7586(), player.method_7344().method_7586(), bread.method_7947()));
	}

	@Test
	void mushroomancerMakesMushroomsEdible() {
		// Without Mushroomancer the mushroom cannot be used even at 10 hunger, so use returns 0.
		player.method_7344().method_7580(10);
		assertEquals(0, game.use(new class_1799(class_1802.field_17517)));
		TestGame.wear(player, MUSHROOMANCER, 1);
		class_1799 red = new class_1799(class_1802.field_17517, 2);
		assertEquals(32, game.use(red));
		assertEquals(List.of(11, 1, 100), List.of(player.method_7344().method_7586(), red.method_7947(), player.method_6112(class_1294.field_5924).method_5584()));
		assertEquals(0, game.use(new class_1799(class_1802.field_21987)), "crimson fungus needs level 2");
		player.method_5660(true);
		assertEquals(0, game.use(new class_1799(class_1802.field_17516)), "not while sneaking");
		player.method_5660(false);
		// field_5924 is removed first so that finding it after the stew proves the stew granted
		// it; hunger goes from 11 to 17.
		player.method_6016(class_1294.field_5924);
		game.use(new class_1799(class_1802.field_8208));
		assertEquals(17, player.method_7344().method_7586());
		assertTrue(player.method_6059(class_1294.field_5924), "stew gives Regeneration");
		// At level 3, field_21988 also grants field_5904.
		TestGame.wear(player, MUSHROOMANCER, 3);
		game.use(new class_1799(class_1802.field_21988));
		assertTrue(player.method_6059(class_1294.field_5904));
	}
}
