/*
 * Sends hit feedback to players only when a hit actually lowers the target's method_6032 value,
 * and lets each player toggle that feedback with the huntcrit command. afterDamage puts a
 * PendingHit into a per-thread slot around the damage call, and code run during that call fills it
 * through defer. If the call is accepted and the value dropped, confirm plays a sound and may show
 * a multiplier message. Two persistent per-player attachments, kept on death, hold the settings:
 * sound defaults on and is stored only when off, text defaults off and is stored only when on.
 */
package dev.zalberio;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public final class CriticalFeedback {
	/**
	 * Hit being resolved on this thread; afterDamage saves and restores the outer value, so nested
	 * damage calls each keep their own.
	 */
	private static final ThreadLocal<PendingHit> PENDING = new ThreadLocal<>();
	private static final String COMMAND_KEY = "command.monster_hunter_enchantment.huntcrit.";
	/**
	 * Absent means on, so "on" removes it and "off" stores false.
	 */
	private static final AttachmentType<Boolean> SOUND = AttachmentRegistry.<Boolean>builder()
			.persistent(Codec.BOOL).copyOnDeath()
			.buildAndRegister(new class_2960("monster_hunter_enchantment", "critical_sound"));
	/**
	 * Absent means off, so "on" stores true and "off" removes it.
	 */
	private static final AttachmentType<Boolean> TEXT = AttachmentRegistry.<Boolean>builder()
			.persistent(Codec.BOOL).copyOnDeath()
			.buildAndRegister(new class_2960("monster_hunter_enchantment", "hit_text"));

	private CriticalFeedback() {
	}

	public static void register() {
		// Limited to sources whose method_9228() is a class_3222. Bare huntcrit shows the sound
		// setting, on and off change it, and text with its own on and off does the same for
		// messages.
		CommandRegistrationCallback.EVENT.register((dispatcher, access, environment) -> dispatcher.register(
				class_2170.method_9247("huntcrit")
						.requires(source -> source.method_9228() instanceof class_3222)
						.executes(context -> showSetting(context.getSource(), context.getSource().method_9207()))
						.then(class_2170.method_9247("on").executes(context -> {
							class_3222 player = context.getSource().method_9207();
							player.removeAttached(SOUND);
							return showSetting(context.getSource(), player);
						}))
						.then(class_2170.method_9247("off").executes(context -> {
							class_3222 player = context.getSource().method_9207();
							player.setAttached(SOUND, false);
							return showSetting(context.getSource(), player);
						}))
						.then(class_2170.method_9247("text")
								.executes(context -> showTextSetting(context.getSource()))
								.then(class_2170.method_9247("on").executes(context -> {
									context.getSource().method_9207().setAttached(TEXT, true);
									return showTextSetting(context.getSource());
								}))
								.then(class_2170.method_9247("off").executes(context -> {
									context.getSource().method_9207().removeAttached(TEXT);
									return showTextSetting(context.getSource());
								})))));
	}

	/**
	 * Sends the key ending in on or off and returns 1 as the command result.
	 */
	private static int showSetting(class_2168 source, class_3222 player) {
		String key = COMMAND_KEY + (player.getAttachedOrElse(SOUND, true) ? "on" : "off");
		source.method_9226(() -> class_2561.method_43471(key), false);
		return 1;
	}

	private static int showTextSetting(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		String key = COMMAND_KEY + (textEnabled(player) ? "text.on" : "text.off");
		source.method_9226(() -> class_2561.method_43471(key), false);
		return 1;
	}

	public static boolean textEnabled(class_3222 player) {
		return player.getAttachedOrElse(TEXT, false);
	}

	/**
	 * Non-player sources just run damage. For a player, an accepted hit that lowered method_6032
	 * is confirmed with whatever defer wrote. Without a defer call the fields stay false, false
	 * and 0.0, and confirm returns early.
	 */
	public static boolean afterDamage(class_1309 target, class_1282 source, BooleanSupplier damage) {
		if (source.method_5529() instanceof class_3222 attacker) {
			PendingHit previous = PENDING.get();
			PendingHit current = new PendingHit(attacker);
			float before = target.method_6032();
			PENDING.set(current);
			try {
				boolean accepted = damage.getAsBoolean();
				if (accepted && target.method_6032() < before) {
					confirm(attacker, current.weakPoint, current.critical, current.enchantmentMultiplier);
				}
				return accepted;
			} finally {
				// Restoring rather than always clearing keeps an outer afterDamage intact when
				// damage triggers another.
				if (previous == null) {
					PENDING.remove();
				} else {
					PENDING.set(previous);
				}
			}
		}
		return damage.getAsBoolean();
	}

	/**
	 * A plain critical with no multiplier; since NaN fails Double.isFinite, confirm plays the
	 * sound but sends no text.
	 */
	public static void defer(class_1309 attacker) {
		defer(attacker, false, true, Double.NaN);
	}

	/**
	 * Only a pending hit for this same attacker object is updated; calls outside afterDamage or
	 * for other attackers are ignored.
	 */
	public static void defer(class_1309 attacker, boolean weakPoint, boolean critical, double enchantmentMultiplier) {
		PendingHit current = PENDING.get();
		if (current != null && current.attacker == attacker) {
			current.weakPoint = weakPoint;
			current.critical = critical;
			current.enchantmentMultiplier = enchantmentMultiplier;
		}
	}

	private static final class PendingHit {
		private final class_3222 attacker;
		private boolean weakPoint;
		private boolean critical;
		private double enchantmentMultiplier;

		private PendingHit(class_3222 attacker) {
			this.attacker = attacker;
		}
	}

	public static void play(class_1309 attacker) {
		confirm(attacker, false, true, Double.NaN);
	}

	/**
	 * Returns unless the hit is weak, critical or both, and the attacker is a class_3222 with a
	 * field_13987. The server's player list, looked up by method_5667(), must also return this
	 * very object.
	 */
	public static void confirm(class_1309 attacker, boolean weakPoint, boolean critical, double enchantmentMultiplier) {
		if ((!weakPoint && !critical) || !(attacker instanceof class_3222 player) || player.field_13987 == null
				|| player.method_51469().method_8503().method_3760().method_14602(player.method_5667()) != player) {
			return;
		}
		// Criticals only, and the packet goes only to this player's own field_13987.
		if (critical && player.getAttachedOrElse(SOUND, true)) {
			player.field_13987.method_14364(new class_2767(class_7923.field_41172.method_47983(class_3417.field_26982),
					class_3419.field_15248, player.method_23317(), player.method_23318(), player.method_23321(), 0.55F, 1.6F, player.method_37908().method_8510()));
		}
		if (textEnabled(player) && Double.isFinite(enchantmentMultiplier)) {
			String type = weakPoint ? (critical ? "weak_critical" : "weak") : "critical";
			// Rounded to four decimals with trailing zeros dropped.
			String multiplier = BigDecimal.valueOf(enchantmentMultiplier).setScale(4, RoundingMode.HALF_UP)
					.stripTrailingZeros().toPlainString();
			// A multiplier of 1.23456 shows as 1.2346 and 2.0 as 2.
			player.method_7353(class_2561.method_43469("message.monster_hunter_enchantment.hit." + type, multiplier), true);
		}
	}
}
