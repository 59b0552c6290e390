/*
 * Defines the hunt enchantments for weapons, Slash Blade weapons and armor, registers them, and
 * turns their levels into combat numbers and tooltips. A damage path typically finds the stack
 * behind a source with weaponFor, then rollWeaponHit combines the full-health bonus with a
 * critical roll drawn from affinity. weaponDamageMultiplier defers critical feedback right away,
 * while WeaponHit.confirm lets callers send it later. The SLASH_BLADE flag is read once at class
 * load and gates both the draw enchantments and every draw-attack check. The enchantment objects
 * exist from class load but enter the registry only when register() runs.
 */
package dev.zalberio.api;

import dev.zalberio.ArmorMeals;
import dev.zalberio.CriticalFeedback;
import dev.zalberio.HuntHudIcons;
import dev.zalberio.ProjectileWeapon;
import dev.zalberio.PunishingDrawNotice;
import dev.zalberio.compat.SlashBladeDrawAttack;

import java.util.Map;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class HuntEnchantments {
	public static final String ID = "monster_hunter_enchantment";

	public static final class_1887 PARTBREAKER = new HuntEnchantment(Equipment.WEAPON, class_1887.class_1888.field_9090, 8);
	public static final class_1887 WEAKNESS_EXPLOIT = new HuntEnchantment(Equipment.WEAPON, class_1887.class_1888.field_9088, 12);
	public static final class_1887 CRITICAL_EYE = new HuntEnchantment(Equipment.WEAPON, class_1887.class_1888.field_9090, 8);
	public static final class_1887 CRITICAL_BOOST = new HuntEnchantment(Equipment.WEAPON, class_1887.class_1888.field_9088, 12);
	public static final class_1887 PEAK_PERFORMANCE = new HuntEnchantment(Equipment.WEAPON, class_1887.class_1888.field_9088, 12);
	public static final class_1887 CRITICAL_DRAW = new HuntEnchantment(Equipment.SLASH_BLADE, class_1887.class_1888.field_9088, 12);
	public static final class_1887 PUNISHING_DRAW = new HuntEnchantment(Equipment.SLASH_BLADE, class_1887.class_1888.field_9088, 12);

	public static final class_1887 WIDE_RANGE = new HuntEnchantment(Equipment.ARMOR, class_1887.class_1888.field_9088, 12);
	public static final class_1887 SPEED_EATING = new HuntEnchantment(Equipment.ARMOR, class_1887.class_1888.field_9090, 8);
	public static final class_1887 FREE_MEAL = new HuntEnchantment(Equipment.ARMOR, class_1887.class_1888.field_9088, 12);
	public static final class_1887 ITEM_PROLONGER = new HuntEnchantment(Equipment.ARMOR, class_1887.class_1888.field_9090, 8);
	public static final class_1887 MUSHROOMANCER = new HuntEnchantment(Equipment.ARMOR, class_1887.class_1888.field_9088, 12);

	/**
	 * Each pair is listed in both directions, so the lookup works whichever enchantment of the
	 * pair is asked about; get returns null for the rest.
	 */
	private static final Map<class_1887, class_1887> INCOMPATIBLE_ENCHANTMENTS = Map.of(
		PARTBREAKER, PEAK_PERFORMANCE,
		PEAK_PERFORMANCE, PARTBREAKER,
		CRITICAL_DRAW, PUNISHING_DRAW,
		PUNISHING_DRAW, CRITICAL_DRAW
	);
	private static final boolean SLASH_BLADE = FabricLoader.getInstance().isModLoaded("slashblade");

	/**
	 * Until setLocalizedCombat replaces it, the predicate answers false for every target.
	 */
	private static Predicate<class_1309> localizedCombat = target -> false;

	private static void register(String path, class_1887 enchantment) {
		class_2378.method_10230(class_7923.field_41176, new class_2960(ID, path), enchantment);
	}

	public static void setLocalizedCombat(Predicate<class_1309> handled) {
		localizedCombat = handled;
	}

	public static boolean usesLocalizedCombat(class_1309 target) {
		return localizedCombat.test(target);
	}
	/**
	 * Partbreaker at level 3 gives 1 + 0.1 * 3 = 1.3 damage on a part, or 1 + 0.15 * 3 = 1.45 when
	 * the part is struck again.
	 */
	private static final double PARTBREAKER_PER_LEVEL = 0.1;
	private static final double REPEAT_PARTBREAKER_PER_LEVEL = 0.05;

	/**
	 * The tooltip turns this into seconds by dividing by 20, so it shows 2.
	 */
	public static final int PARTBREAKER_WINDOW_TICKS = 40;

	private static final double PEAK_PERFORMANCE_PER_LEVEL = 0.06;

	private static final double CRITICAL_EYE_PER_LEVEL = 0.07;
	private static final double WEAKNESS_EXPLOIT_PER_LEVEL = 0.1;
	private static final double CRITICAL_DRAW_PER_LEVEL = 0.2;
	private static final double BASE_CRITICAL_MULTIPLIER = 1.25;
	private static final double CRITICAL_BOOST_PER_LEVEL = 0.1;
	
	public static boolean isHuntEnchantment(class_1887 enchantment) {
		return enchantment instanceof HuntEnchantment;
	}

	public static class_1887 incompatibleWith(class_1887 enchantment) {
		return INCOMPATIBLE_ENCHANTMENTS.get(enchantment);
	}

	/**
	 * Scans every armor stack and keeps the highest clamped level, so levels on several pieces are
	 * not summed.
	 */
	public static int armorLevel(class_1309 wearer, class_1887 enchantment) {
		int highest = 0;
		for (class_1799 stack : wearer.method_5661()) highest = Math.max(highest, level(stack, enchantment));
		return highest;
	}

	/**
	 * The checks run in a fixed order: a non-living attacker yields the empty stack, then a Slash
	 * Blade draw weapon, then the weapon stored on a projectile, then the main hand for direct
	 * hits. An indirect source that is not such a projectile yields the empty stack.
	 */
	public static class_1799 weaponFor(class_1282 source) {
		if (!(source.method_5529() instanceof class_1309 attacker)) return class_1799.field_8037;
		if (SLASH_BLADE) {
			class_1799 drawWeapon = SlashBladeDrawAttack.drawWeapon(source);
			if (drawWeapon != null && !drawWeapon.method_7960()) return drawWeapon;
		}
		if (source.method_5526() instanceof ProjectileWeapon projectile) return projectile.monsterHunter$getWeapon();
		return source.method_5526() == attacker ? attacker.method_6047() : class_1799.field_8037;
	}

	/**
	 * The stack must carry some enchantment and at least one of the five weapon skills at a level
	 * above zero.
	 */
	public static boolean hasProjectileSkills(class_1799 weapon) {
		return weapon.method_7942() && (level(weapon, PARTBREAKER) > 0 || level(weapon, WEAKNESS_EXPLOIT) > 0
			|| level(weapon, CRITICAL_EYE) > 0 || level(weapon, CRITICAL_BOOST) > 0 || level(weapon, PEAK_PERFORMANCE) > 0);
	}

	public static double partDamageMultiplier(class_1799 weapon) {
		return partDamageMultiplier(weapon, false);
	}

	public static double partDamageMultiplier(class_1799 weapon, boolean repeatedPart) {
		double bonus = PARTBREAKER_PER_LEVEL + (repeatedPart ? REPEAT_PARTBREAKER_PER_LEVEL : 0.0);
		return 1.0 + bonus * level(weapon, PARTBREAKER);
	}

	/**
	 * Unlike rollWeaponHit, this defers the feedback immediately, so callers that need to confirm
	 * the hit later should roll and then call confirm themselves.
	 */
	public static double weaponDamageMultiplier(class_1799 weapon, class_1309 attacker, boolean weakPoint) {
		WeaponHit hit = rollWeaponHit(weapon, attacker, weakPoint);
		CriticalFeedback.defer(attacker, hit.weakPoint(), hit.critical(), hit.multiplier());
		return hit.multiplier();
	}

	/**
	 * ORDINARY and WEAK are shared instances returned for hits with no bonus, and the two-argument
	 * constructor always marks the hit as not on a weak point.
	 */
	public record WeaponHit(double multiplier, boolean critical, boolean weakPoint) {
		public static final WeaponHit ORDINARY = new WeaponHit(1.0, false, false);
		private static final WeaponHit WEAK = new WeaponHit(1.0, false, true);

		public WeaponHit(double multiplier, boolean critical) {
			this(multiplier, critical, false);
		}

		public void confirm(class_1309 attacker) {
			CriticalFeedback.confirm(attacker, weakPoint, critical, multiplier);
		}
	}

	public static WeaponHit rollWeaponHit(class_1799 weapon, class_1309 attacker, boolean weakPoint) {
		return rollWeaponHit(weapon, attacker, weakPoint, null);
	}

	/**
	 * Example: Critical Eye 2 plus Weakness Exploit 3 on a weak point gives an affinity of 0.14 +
	 * 0.3 = 0.44. Peak Performance 3 at full health gives 1.18, and a critical with Critical Boost
	 * 2 multiplies that by 1.45, so the hit is about 1.711.
	 */
	public static WeaponHit rollWeaponHit(class_1799 weapon, class_1309 attacker, boolean weakPoint, class_1282 source) {
		WeaponHit ordinary = weakPoint ? WeaponHit.WEAK : WeaponHit.ORDINARY;
		if (attacker == null || !weapon.method_7942() || !isWeapon(weapon)) return ordinary;
		// A projectile records whether its shooter was at full health when it fired. A null
		// Boolean means no record was taken, so the attacker's current health decides instead.
		Boolean atShot = source != null && source.method_5526() instanceof ProjectileWeapon projectile
			? projectile.monsterHunter$getFullHealthAtShot() : null;
		boolean fullHealth = atShot != null ? atShot : attacker.method_6032() >= attacker.method_6063();
		double multiplier = fullHealth ? 1.0 + PEAK_PERFORMANCE_PER_LEVEL * level(weapon, PEAK_PERFORMANCE) : 1.0;

		double affinity = weaponAffinity(weapon, weakPoint);
		if (SLASH_BLADE && SlashBladeDrawAttack.isDrawAttack(attacker)) affinity += CRITICAL_DRAW_PER_LEVEL * level(weapon, CRITICAL_DRAW);

		// The random double lies in [0, 1), so an affinity of 1.0 or more always crits, and the
		// check for a positive affinity skips the roll when there is no chance.
		if (affinity > 0.0 && attacker.method_6051().method_43058() < affinity) {
			return new WeaponHit(multiplier * criticalMultiplier(level(weapon, CRITICAL_BOOST)), true, weakPoint);
		}
		// Returning the shared constant when the multiplier is exactly 1.0 still keeps the
		// weak-point flag, because ordinary was chosen from it.
		return multiplier == 1.0 ? ordinary : new WeaponHit(multiplier, false, weakPoint);
	}

	/**
	 * Applies a 20-tick effect with amplifier level - 1 only on a Slash Blade draw attack against
	 * a living target. The notice is sent only if the effect now active has that same amplifier,
	 * so a stronger effect already on the target suppresses it.
	 */
	public static void finishWeaponHit(class_1799 weapon, class_1309 attacker, class_1309 target) {
		if (!SLASH_BLADE || attacker == null || !target.method_5805() || !SlashBladeDrawAttack.isDrawAttack(attacker)) return;
		int level = level(weapon, PUNISHING_DRAW);
		if (level <= 0 || !target.method_37222(new class_1293(class_1294.field_5909, 20, level - 1), attacker)) return;

		class_1293 active = target.method_6112(class_1294.field_5909);
		if (active != null && active.method_5578() == level - 1) PunishingDrawNotice.send(attacker, target, level);
	}

	public static double weaponAffinity(class_1799 weapon, boolean weakPoint) {
		double affinity = CRITICAL_EYE_PER_LEVEL * level(weapon, CRITICAL_EYE);
		if (weakPoint) affinity += WEAKNESS_EXPLOIT_PER_LEVEL * level(weapon, WEAKNESS_EXPLOIT);
		return affinity;
	}

	/**
	 * Returns null when the weapon has neither Critical Eye nor Weakness Exploit. Otherwise it
	 * shows the normal affinity and the weak-point total in amber with the weak glyph.
	 */
	public static class_5250 weaponAffinityTooltip(class_1799 weapon) {
		double weak = weaponAffinity(weapon, true);
		if (weak <= 0.0) return null;
		class_5250 normal = class_2561.method_43470(percent(weaponAffinity(weapon, false)))
			.method_27692(class_124.field_1068);
		class_5250 weakTotal = class_2561.method_43473().method_10852(HuntHudIcons.glyph(HuntHudIcons.WEAK, HuntHudIcons.AMBER))
			.method_27693(" ").method_10852(class_2561.method_43469("tooltip.monster_hunter_enchantment.weak_affinity", percent(weak)))
			.method_27694(style -> style.method_36139(HuntHudIcons.AMBER));
		return class_2561.method_43469("tooltip.monster_hunter_enchantment.weapon_affinity", normal, weakTotal);
	}

	/**
	 * The rank is clamped to the maximum level, and each kind fills its own translation arguments.
	 * Critical Boost 3 shows the full multiplier, 155%, rather than the bonus alone. Any
	 * enchantment not matched here falls through to ArmorMeals.
	 */
	public static class_5250 tooltip(class_1887 enchantment, int rank) {
		int level = Math.min(rank, enchantment.method_8183());
		String key = enchantment.method_8184() + ".tooltip";
		if (enchantment == PARTBREAKER) return class_2561.method_43469(key, percent(PARTBREAKER_PER_LEVEL * level), percent(REPEAT_PARTBREAKER_PER_LEVEL * level), PARTBREAKER_WINDOW_TICKS / 20);
		if (enchantment == WEAKNESS_EXPLOIT) return class_2561.method_43469(key, points(WEAKNESS_EXPLOIT_PER_LEVEL * level));
		if (enchantment == CRITICAL_EYE) return class_2561.method_43469(key, points(CRITICAL_EYE_PER_LEVEL * level));
		if (enchantment == CRITICAL_BOOST) return class_2561.method_43469(key, percent(criticalMultiplier(level)));
		if (enchantment == PEAK_PERFORMANCE) return class_2561.method_43469(key, percent(PEAK_PERFORMANCE_PER_LEVEL * level));
		if (enchantment == CRITICAL_DRAW) return class_2561.method_43469(key, points(CRITICAL_DRAW_PER_LEVEL * level));
		if (enchantment == PUNISHING_DRAW) return class_2561.method_43469(key, class_2561.method_43471("enchantment.level." + level));
		return ArmorMeals.tooltip(enchantment, key, level);
	}

	/**
	 * Level 0 gives 1.25 and level 3 gives 1.55, so a critical always adds at least a quarter.
	 */
	private static double criticalMultiplier(int level) {
		return BASE_CRITICAL_MULTIPLIER + CRITICAL_BOOST_PER_LEVEL * level;
	}

	private static String percent(double fraction) {
		return points(fraction) + "%";
	}

	/**
	 * Rounds to whole points: 0.07 * 3 = 0.21 becomes 21.
	 */
	private static long points(double fraction) {
		return Math.round(fraction * 100.0);
	}

	/**
	 * Reports 0 for empty stacks and for items the enchantment does not accept, and clamps higher
	 * stored levels down to the maximum of 3.
	 */
	private static int level(class_1799 stack, class_1887 enchantment) {
		return !stack.method_7960() && enchantment.method_8192(stack)
			? Math.min(enchantment.method_8183(), class_1890.method_8225(enchantment, stack))
			: 0;
	}

	private static final class_6862<class_1792> SWORDS = class_6862.method_40092(class_7924.field_41197,
		new class_2960("arc_slice", "swords"));
	private static final class_6862<class_1792> AXES = class_6862.method_40092(class_7924.field_41197,
		new class_2960("arc_slice", "axes"));

	/**
	 * Besides the vanilla sword, axe, bow, crossbow and trident classes, items in the arc_slice
	 * swords or axes tags and Slash Blade items count as weapons.
	 */
	private static boolean isWeapon(class_1799 stack) {
		class_1792 item = stack.method_7909();
		return item instanceof class_1829 || item instanceof class_1743 || item instanceof class_1753
			|| item instanceof class_1764 || item instanceof class_1835
			|| stack.method_31573(SWORDS) || stack.method_31573(AXES) || isSlashBlade(stack);
	}

	private static boolean isSlashBlade(class_1799 stack) {
		return SLASH_BLADE && SlashBladeDrawAttack.isSlashBlade(stack);
	}

	private enum Equipment {
		WEAPON,
		SLASH_BLADE,
		ARMOR
	}

	private static final class HuntEnchantment extends class_1887 {
		private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
		private final Equipment equipment;
		private final int power;

		/**
		 * Armor kinds use the armor target and the four armor slots; the weapon kinds use the
		 * weapon target and only the main hand slot.
		 */
		private HuntEnchantment(Equipment equipment, class_1887.class_1888 rarity, int power) {
			super(rarity, equipment == Equipment.ARMOR ? class_1886.field_9068 : class_1886.field_9074,
				equipment == Equipment.ARMOR ? ARMOR : new class_1304[]{class_1304.field_6173});
			this.equipment = equipment;
			this.power = power;
		}

		@Override public int method_8183() { return 3; }

		/**
		 * A power of 8 gives minimum powers of 8, 16 and 24 for levels 1 to 3. The maximum is
		 * always 20 above the minimum, so level 3 tops out at 44.
		 */
		@Override
		public int method_8182(int level) {
			return power + 8 * (level - 1);
		}

		@Override
		public int method_20742(int level) {
			return method_8182(level) + 20;
		}

		/**
		 * Keeps the default compatibility rules and also rejects the partner from
		 * INCOMPATIBLE_ENCHANTMENTS. Because the map is symmetric, the rejection holds in both
		 * directions.
		 */
		@Override
		protected boolean method_8180(class_1887 other) {
			return super.method_8180(other) && other != incompatibleWith(this);
		}

		/**
		 * Weapon kinds bypass the target check and use isWeapon, so bows, crossbows, tridents and
		 * tagged items also qualify; Slash Blade kinds need a Slash Blade item.
		 */
		@Override
		public boolean method_8192(class_1799 stack) {
			return switch (equipment) {
				case WEAPON -> isWeapon(stack);
				case SLASH_BLADE -> isSlashBlade(stack);
				case ARMOR -> super.method_8192(stack);
			};
		}
	}

	private HuntEnchantments() {}

	public static void register() {
		register("partbreaker", PARTBREAKER);
		register("weakness_exploit", WEAKNESS_EXPLOIT);
		register("critical_eye", CRITICAL_EYE);
		register("critical_boost", CRITICAL_BOOST);
		register("peak_performance", PEAK_PERFORMANCE);
		// The draw enchantments are registered only when Slash Blade is loaded, though their
		// objects are built regardless.
		if (SLASH_BLADE) {
			register("critical_draw", CRITICAL_DRAW);
			register("punishing_draw", PUNISHING_DRAW);
		}
		register("wide_range", WIDE_RANGE);
		register("speed_eating", SPEED_EATING);
		register("free_meal", FREE_MEAL);
		register("item_prolonger", ITEM_PROLONGER);
		register("mushroomancer", MUSHROOMANCER);
		// Critical feedback registration comes after all the enchantments are registered.
		CriticalFeedback.register();
	}
}
