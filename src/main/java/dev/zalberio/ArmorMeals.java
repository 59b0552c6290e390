/*
 * Applies armor enchantment levels, read through HuntEnchantments.armorLevel, to eating and
 * drinking: faster use, a chance to keep the consumed item, longer effects, and sharing food and
 * effects with nearby allied players. finish wraps the base finishing logic, which is passed in as
 * a function. While that logic runs, a per-thread Meal sits in ACTIVE, so effect can stretch each
 * effect the user gains and record it for sharing. Afterwards, share gives allies scaled hunger,
 * the recorded effects and any instant effects, and reports through SharedMealFeedback. Eating
 * mushrooms and offering bread have their own entry points; the offering reuses nearbyAllies and
 * share.
 */
package dev.zalberio;

import dev.zalberio.api.HuntEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1812;
import net.minecraft.class_1839;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_4081;
import net.minecraft.class_4174;
import net.minecraft.class_4537;
import net.minecraft.class_5250;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ArmorMeals {
	/**
	 * Use time for a mushroom in ticks; tooltip also uses it as the base for the Speed Eating time
	 * it shows, divided by 20 into seconds.
	 */
	private static final int MUSHROOM_USE_TICKS = 32;
	/**
	 * Sharing radius per Wide Range level, so level 3 reaches 12 blocks.
	 */
	private static final int SHARE_BLOCKS_PER_LEVEL = 4;
	/**
	 * Each Item Prolonger level adds 20 percent to effect durations, so level 2 turns 600 ticks
	 * into 840.
	 */
	private static final int PROLONGER_PERCENT_PER_LEVEL = 20;
	/**
	 * Items in this tag can be kept by Free Meal through extraFreeMeal, even when isConsumable
	 * rejects them or their registry namespace is not "minecraft".
	 */
	private static final class_6862<class_1792> FREE_MEAL_CONSUMABLES = class_6862.method_40092(class_7924.field_41197,
			new class_2960("monster_hunter_enchantment", "free_meal_consumables"));
	/**
	 * Meal being finished on this thread, set only while finish runs the base logic. effect uses
	 * it to recognise effects from that meal, and while it is set, nested finish calls fall
	 * straight through to the base logic.
	 */
	private static final ThreadLocal<Meal> ACTIVE = new ThreadLocal<>();

	private ArmorMeals() {
	}

	public static boolean isMushroom(class_1799 stack) {
		return mushroom(stack) != null;
	}

	/**
	 * A mushroom is edible only when the Mushroomancer armor level reaches the mushroom's level: 1
	 * for brown and red, 2 for crimson, 3 for warped.
	 */
	public static boolean canEatMushroom(class_1309 user, class_1799 stack) {
		Mushroom food = mushroom(stack);
		return food != null && HuntEnchantments.armorLevel(user, HuntEnchantments.MUSHROOMANCER) >= food.level;
	}

	public static int mushroomUseTicks() {
		return MUSHROOM_USE_TICKS;
	}

	/**
	 * False on the last tick, for items isConsumable rejects and without Speed Eating; otherwise
	 * true on the ticks speedEatingTick selects.
	 */
	public static boolean accelerate(class_1309 user, class_1799 stack, int ticksRemaining) {
		if (ticksRemaining <= 1 || !isConsumable(user, stack)) {
			return false;
		}
		int level = HuntEnchantments.armorLevel(user, HuntEnchantments.SPEED_EATING);
		return level > 0 && speedEatingTick(ticksRemaining, level);
	}

	public static class_5250 tooltip(class_1887 enchantment, String key, int level) {
		if (enchantment == HuntEnchantments.WIDE_RANGE) {
			// At the maximum level the share reads 100%; below it, level over maximum, e.g. level
			// 1 with a maximum of 3 shows 1/3.
			String share = level == HuntEnchantments.WIDE_RANGE.method_8183() ? "100%"
					: level + "/" + HuntEnchantments.WIDE_RANGE.method_8183();
			return class_2561.method_43469(key, SHARE_BLOCKS_PER_LEVEL * level, share);
		}
		if (enchantment == HuntEnchantments.SPEED_EATING) {
			// At level 1 this is 32 - 32/4 = 24 ticks, shown as 1.2.
			return class_2561.method_43469(key, adjustedUseTicks(MUSHROOM_USE_TICKS, level) / 20.0);
		}
		if (enchantment == HuntEnchantments.FREE_MEAL) {
			return class_2561.method_43469(key, freeMealPercent(level) + "%");
		}
		if (enchantment == HuntEnchantments.ITEM_PROLONGER) {
			return class_2561.method_43469(key, prolongerPercent(level) + "%");
		}
		// Other enchantments use a per-level key, e.g. key.2 at level 2.
		return class_2561.method_43471(key + "." + level);
	}

	/**
	 * Picks every (5 - level)-th remaining tick, e.g. every 3rd at level 2. The level must stay
	 * below 5, since a divisor of zero would throw.
	 */
	private static boolean speedEatingTick(int remaining, int level) {
		return remaining > 1 && remaining % (5 - level) == 0;
	}

	/**
	 * Removes one (5 - level)-th of the base time, rounded down: 32 ticks become 24 at level 1, 22
	 * at level 2 (32/3 = 10) and 16 at level 3.
	 */
	private static int adjustedUseTicks(int baseTicks, int level) {
		return baseTicks - baseTicks / (5 - level);
	}

	/**
	 * Returns 0 when the stack is not consumable or Speed Eating is 0; otherwise it shortens the
	 * value from stack.method_7935() by adjustedUseTicks.
	 */
	public static int equippedUseTicks(class_1309 wearer, class_1799 stack) {
		if (!isConsumable(wearer, stack)) {
			return 0;
		}
		int level = HuntEnchantments.armorLevel(wearer, HuntEnchantments.SPEED_EATING);
		return level == 0 ? 0 : adjustedUseTicks(stack.method_7935(), level);
	}

	public static class_1799 finish(class_1937 world, class_1309 user, class_1799 stack,
			Function<class_1799, class_1799> vanilla) {
		// Only a class_3218 world with a class_3222 user gets the bonuses, and only when no meal
		// is already active on this thread.
		if (!(world instanceof class_3218 server) || !(user instanceof class_3222 player) || ACTIVE.get() != null) {
			return vanilla.apply(stack);
		}
		if (!isConsumable(user, stack)) {
			// Items outside isConsumable can still be kept when they are in FREE_MEAL_CONSUMABLES.
			// The base logic then receives stack.method_46651(1), and the original stack is what
			// comes back.
			if (extraFreeMeal(stack) && keepMeal(player, stack)) {
				int slot = FreeMealFeedback.usedSlot(player);
				vanilla.apply(stack.method_46651(1));
				return FreeMealFeedback.kept(player, slot, stack);
			}
			return vanilla.apply(stack);
		}
		int share = HuntEnchantments.armorLevel(user, HuntEnchantments.WIDE_RANGE);
		int extend = HuntEnchantments.armorLevel(user, HuntEnchantments.ITEM_PROLONGER);
		// The Free Meal chance is rolled once per meal. The slot is read only on success and is -1
		// otherwise.
		boolean free = keepMeal(player, stack);
		int usedSlot = free ? FreeMealFeedback.usedSlot(player) : -1;
		// Finishing field_8208 with Mushroomancer at or above the red mushroom's level also grants
		// the red mushroom's effect.
		boolean mushroomStew = stack.method_31574(class_1802.field_8208)
				&& HuntEnchantments.armorLevel(user, HuntEnchantments.MUSHROOMANCER) >= Mushroom.RED.level;
		// With none of the four bonuses there is nothing to add, so the meal runs unchanged.
		if (share == 0 && extend == 0 && !free && !mushroomStew) {
			return vanilla.apply(stack);
		}

		// Item, food and potion status are read before the base logic runs on the stack, so share
		// works from what was consumed.
		class_1792 item = stack.method_7909();
		class_4174 food = food(stack);
		boolean potion = isDrinkablePotion(stack);
		// With Wide Range, potion effects whose type passes both method_5561 and method_5573 are
		// set aside. share applies them to allies through method_5564, apart from the effects that
		// effect records.
		final List<class_1293> instant = share > 0 && potion
				? class_1844.method_8067(stack).stream()
				.filter(effect -> effect.method_5579().method_5561() && effect.method_5579().method_5573())
				.toList()
				: List.of();
		// The effects list starts empty; effect fills it while ACTIVE holds this meal.
		Meal meal = new Meal(user, share, extend, potion, new ArrayList<>());
		ACTIVE.set(meal);
		class_1799 result;
		try {
			result = vanilla.apply(free ? stack.method_46651(1) : stack);
			if (mushroomStew) {
				// Applied inside the try, so effect still sees ACTIVE and prolongs and records
				// this effect like the meal's own.
				user.method_6092(new class_1293(Mushroom.RED.effect, Mushroom.RED.ticks));
			}
		} finally {
			// Cleared in finally so that a throwing base call cannot leave a stale meal behind. A
			// stale meal would make every later finish on this thread skip the bonuses.
			ACTIVE.remove();
		}
		if (share > 0) {
			// hungryOnly is false here, so allies with full hunger still receive the effects.
			share(nearbyAllies(server, player, share, false), player, item, food, instant, meal);
		}
		// A free meal returns the original stack and sends the used slot to the client; otherwise
		// the base logic's result is returned.
		return free ? FreeMealFeedback.kept(player, usedSlot, stack) : result;
	}

	/**
	 * Meant to be called with each effect the user gains. It changes and records the effect only
	 * when ACTIVE holds a meal for this same user and the type passes method_5573; anything else
	 * is returned as given.
	 */
	public static class_1293 effect(class_1309 user, class_1293 effect) {
		Meal meal = ACTIVE.get();
		if (meal == null || meal.user() != user || !effect.method_5579().method_5573()) {
			return effect;
		}
		class_1293 modified = effect;
		// Only effects with a positive duration whose type fails method_5561 are stretched, capped
		// at Integer.MAX_VALUE: 600 ticks at level 1 become 720.
		if (meal.extend() > 0 && effect.method_5584() > 0 && !effect.method_5579().method_5561()) {
			int duration = (int) Math.min(Integer.MAX_VALUE,
					Math.round(effect.method_5584() * (1.0 + prolongerPercent(meal.extend()) / 100.0)));
			modified = withDuration(effect, duration);
		}
		if (meal.share() > 0) {
			// Recorded after prolonging, so allies start from the extended duration before share
			// scales it.
			meal.effects().add(new class_1293(modified));
		}
		// For potions with Item Prolonger, an existing effect of the same type and method_5578
		// value that fails method_48559 carries over up to a quarter of the new duration. For
		// example, a new 800 with a prior 300 gives 800 + min(300, 200) = 1000.
		if (meal.potion() && meal.extend() > 0 && modified.method_5584() > 0 && !modified.method_5579().method_5561()) {
			class_1293 prior = user.method_6112(modified.method_5579());
			if (prior != null && !prior.method_48559() && prior.method_5578() == modified.method_5578()) {
				int duration = modified.method_5584();
				long carry = Math.min(prior.method_5584(), duration / 4);
				return withDuration(modified, (int) Math.min(Integer.MAX_VALUE, duration + carry));
			}
		}
		return modified;
	}

	/**
	 * Food values, the effect, the criterion, the stat and the game event are applied only when
	 * world.field_9236 is false. The later count change runs whatever that flag is, unless
	 * method_31549().field_7477 is set.
	 */
	public static class_1799 eatMushroom(class_1937 world, class_1309 user, class_1799 stack) {
		Mushroom mushroom = mushroom(stack);
		if (mushroom == null || !(user instanceof class_1657 player)) {
			return stack;
		}
		if (!world.field_9236) {
			player.method_7344().method_7585(mushroom.food.method_19230(), mushroom.food.method_19231());
			if (mushroom.effect != null) {
				player.method_6092(new class_1293(mushroom.effect, mushroom.ticks));
			}
			if (player instanceof class_3222 serverPlayer) {
				class_174.field_1198.method_8821(serverPlayer, stack);
			}
			player.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
			player.method_32876(class_5712.field_28735);
		}
		if (!player.method_31549().field_7477) {
			stack.method_7934(1);
		}
		return stack;
	}

	/**
	 * Consumable means: passing method_19267, a drinkable potion, field_8103 or field_20417, or a
	 * mushroom this user may eat.
	 */
	private static boolean isConsumable(class_1309 user, class_1799 stack) {
		return stack.method_19267() || isDrinkablePotion(stack) || stack.method_31574(class_1802.field_8103)
				|| stack.method_31574(class_1802.field_20417) || canEatMushroom(user, stack);
	}

	/**
	 * Accepts class_1812 items except the class_4537 subtype, and only with use action field_8946.
	 */
	private static boolean isDrinkablePotion(class_1799 stack) {
		return stack.method_7909() instanceof class_1812 && !(stack.method_7909() instanceof class_4537)
				&& stack.method_7976() == class_1839.field_8946;
	}

	/**
	 * Never applies when method_7337() holds, or to items outside the "minecraft" namespace unless
	 * extraFreeMeal accepts them. Otherwise one draw of method_6051().method_43057() must fall
	 * below the chance, e.g. below 0.25 at level 2.
	 */
	private static boolean keepMeal(class_3222 player, class_1799 stack) {
		if (player.method_7337()
				|| (!class_7923.field_41178.method_10221(stack.method_7909()).method_12836().equals("minecraft")
				&& !extraFreeMeal(stack))) {
			return false;
		}
		int level = HuntEnchantments.armorLevel(player, HuntEnchantments.FREE_MEAL);
		float chance = freeMealPercent(level) / 100.0F;
		return chance > 0 && player.method_6051().method_43057() < chance;
	}

	/**
	 * Tagged items count only with use action field_8950 or field_8946.
	 */
	private static boolean extraFreeMeal(class_1799 stack) {
		if (!stack.method_31573(FREE_MEAL_CONSUMABLES)) {
			return false;
		}
		class_1839 action = stack.method_7976();
		return action == class_1839.field_8950 || action == class_1839.field_8946;
	}

	/**
	 * Levels outside 1 to 3, including 0, give 0, so keepMeal cannot succeed.
	 */
	private static int freeMealPercent(int level) {
		return switch (level) {
			case 1 -> 10;
			case 2 -> 25;
			case 3 -> 45;
			default -> 0;
		};
	}

	private static int prolongerPercent(int level) {
		return PROLONGER_PERCENT_PER_LEVEL * level;
	}

	/**
	 * Needs item field_8229, method_5715() true, method_6115() false, method_7344().method_7587()
	 * false and Wide Range. On a class_3218 world it also needs at least one hungry ally in range;
	 * on any other world the level alone decides.
	 */
	public static boolean canOfferBread(class_1937 world, class_1657 player, class_1799 stack) {
		if (!stack.method_31574(class_1802.field_8229) || !player.method_5715() || player.method_6115()
				|| player.method_7344().method_7587()) {
			return false;
		}
		int level = HuntEnchantments.armorLevel(player, HuntEnchantments.WIDE_RANGE);
		return level > 0 && (!(world instanceof class_3218 server) || player instanceof class_3222 donor
				&& !nearbyAllies(server, donor, level, true).isEmpty());
	}

	/**
	 * Gives the stack's food to hungry allies in range. The criterion, stat and game event, and
	 * then either the Free Meal roll or method_7934(1), happen only when share reports success;
	 * otherwise the stack comes back untouched.
	 */
	public static class_1799 finishOffering(class_1937 world, class_1309 user, class_1799 stack) {
		if (!(world instanceof class_3218 server) || !(user instanceof class_3222 player)
				|| !stack.method_31574(class_1802.field_8229) || !player.method_5715()) {
			return stack;
		}
		int level = HuntEnchantments.armorLevel(player, HuntEnchantments.WIDE_RANGE);
		if (level <= 0) {
			return stack;
		}
		List<class_3222> hungry = nearbyAllies(server, player, level, true);
		if (hungry.isEmpty()) {
			return stack;
		}
		// This Meal has no extend and no effects, and field_8229 triggers neither removal branch
		// in share, so only food values reach allies.
		if (!share(hungry, player, class_1802.field_8229, food(stack), List.of(), new Meal(player, level, 0, false, List.of()))) {
			return stack;
		}
		class_174.field_1198.method_8821(player, stack);
		player.method_7259(class_3468.field_15372.method_14956(class_1802.field_8229));
		player.method_32876(class_5712.field_28735);
		// When method_7337() holds, the stack is left as is.
		if (!player.method_7337()) {
			if (keepMeal(player, stack)) {
				return FreeMealFeedback.kept(player, FreeMealFeedback.usedSlot(player), stack);
			}
			stack.method_7934(1);
		}
		return stack;
	}

	/**
	 * Collects other class_3222 players that pass method_5805, fail method_7325 and method_7337,
	 * are allied and lie within 4 blocks per level, comparing method_5858 against the squared
	 * radius. hungryOnly adds the method_7587 check.
	 */
	private static List<class_3222> nearbyAllies(class_3218 world, class_3222 player, int level, boolean hungryOnly) {
		double radius = SHARE_BLOCKS_PER_LEVEL * level;
		return world.method_18766(other -> other != player && other.method_5805() && !other.method_7325()
				&& !other.method_7337() && allied(player, other) && player.method_5858(other) <= radius * radius
				&& (!hungryOnly || other.method_7344().method_7587()));
	}

	/**
	 * Applies food, recorded effects and instant effects to each ally at a strength scaled by Wide
	 * Range. field_8103 and field_20417 also remove effects. The result is whatever the feedback's
	 * sendTo returns.
	 */
	private static boolean share(List<class_3222> allies, class_3222 player, class_1792 item, class_4174 food,
			List<class_1293> instant, Meal meal) {
		// Level over maximum: if the maximum were 4, level 2 gives 0.5 and 3 hunger becomes
		// ceil(1.5) = 2.
		double strength = (double) meal.share() / HuntEnchantments.WIDE_RANGE.method_8183();
		var feedback = new SharedMealFeedback();
		for (class_3222 ally : allies) {
			// Taken before any change, so record can compare what this ally gained.
			var before = SharedMealFeedback.snapshot(ally);
			if (food != null) {
				ally.method_7344().method_7585((int) Math.ceil(food.method_19230() * strength), food.method_19231());
			}
			for (class_1293 effect : meal.effects()) {
				int duration = effect.method_5584();
				// Durations of 0 or less are left alone; scaling would round -1 to 0.
				if (duration > 0) {
					duration = (int) Math.ceil(duration * strength);
				}
				ally.method_37222(withDuration(effect, duration), player);
			}
			for (class_1293 effect : instant) {
				// Applied directly with player as source and strength as the scale.
				effect.method_5579().method_5564(player, player, ally, effect.method_5578(), strength);
			}
			// field_8103 removes every effect whose method_18792() is field_18272, iterating over
			// a copy because removal changes the live collection. field_20417 removes only
			// field_5899.
			if (item == class_1802.field_8103) {
				for (class_1293 effect : List.copyOf(ally.method_6026())) {
					if (effect.method_5579().method_18792() == class_4081.field_18272) {
						ally.method_6016(effect.method_5579());
					}
				}
			} else if (item == class_1802.field_20417) {
				ally.method_6016(class_1294.field_5899);
			}
			feedback.record(ally, before);
		}
		return feedback.sendTo(player);
	}

	/**
	 * Two players with no method_5781 value count as allied; otherwise method_5722 decides.
	 */
	private static boolean allied(class_3222 player, class_3222 ally) {
		return (player.method_5781() == null && ally.method_5781() == null) || player.method_5722(ally);
	}

	/**
	 * Rebuilds the effect with a new duration and keeps the other five values.
	 */
	private static class_1293 withDuration(class_1293 effect, int duration) {
		return new class_1293(effect.method_5579(), duration, effect.method_5578(),
				effect.method_5591(), effect.method_5581(), effect.method_5592());
	}

	/**
	 * Mushrooms use their Mushroom food. Other items use method_19264(), which may be null; share
	 * then skips the food step.
	 */
	private static class_4174 food(class_1799 stack) {
		Mushroom mushroom = mushroom(stack);
		return mushroom == null ? stack.method_7909().method_19264() : mushroom.food;
	}

	/**
	 * Returns null for any other item, which isMushroom and canEatMushroom rely on.
	 */
	private static Mushroom mushroom(class_1799 stack) {
		if (stack.method_31574(class_1802.field_17516)) {
			return Mushroom.BROWN;
		}
		if (stack.method_31574(class_1802.field_17517)) {
			return Mushroom.RED;
		}
		if (stack.method_31574(class_1802.field_21987)) {
			return Mushroom.CRIMSON;
		}
		if (stack.method_31574(class_1802.field_21988)) {
			return Mushroom.WARPED;
		}
		return null;
	}

	/**
	 * State for one finish call: whose effects to intercept, the Wide Range and Item Prolonger
	 * levels, whether it is a potion, and the effects recorded for sharing.
	 */
	private record Meal(class_1309 user, int share, int extend, boolean potion, List<class_1293> effects) {
	}

	/**
	 * Per mushroom: the Mushroomancer level needed, hunger and saturation, and an optional effect
	 * with its ticks. BROWN has no effect, which eatMushroom checks with null.
	 */
	private enum Mushroom {
		BROWN(1, 2, 0.3F, null, 0),
		RED(1, 1, 0.2F, class_1294.field_5924, 100),
		CRIMSON(2, 1, 0.2F, class_1294.field_5910, 240),
		WARPED(3, 1, 0.2F, class_1294.field_5904, 300);

		private final int level;
		private final class_4174 food;
		private final class_1291 effect;
		private final int ticks;

		Mushroom(int level, int hunger, float saturation, class_1291 effect, int ticks) {
			this.level = level;
			this.food = new class_4174.class_4175().method_19238(hunger).method_19237(saturation).method_19242();
			this.effect = effect;
			this.ticks = ticks;
		}
	}
}
