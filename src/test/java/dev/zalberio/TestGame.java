/*
 * Starts a fresh single-player world per instance and offers helpers to build enchanted stacks,
 * equip armor, place other players, spawn zombies, deal player damage, run item uses to
 * completion, run commands and capture one HUD or world frame. The static helpers read shared
 * client state, so they reflect whichever TestGame was started last.
 */
package dev.zalberio;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.client.main.Main;

/** A fresh single-player game per test, and the few steps the tests repeat. */
final class TestGame {
	/** A first nextDouble/nextFloat of about 0.03, and one of about 0.73. */
	static final long LOW_ROLL = 100000300L;
	static final long HIGH_ROLL = 0L;
	final class_3222 player = Main.startGame();

	/**
	 * enchantmentLevels alternates an enchantment and an Integer level; an odd length fails with
	 * an index error, and a wrong type fails with a ClassCastException.
	 */
	static class_1799 stack(class_1792 item, Object... enchantmentLevels) {
		class_1799 stack = new class_1799(item);
		for (int i = 0; i < enchantmentLevels.length; i += 2) stack.method_7978((class_1887) enchantmentLevels[i], (Integer) enchantmentLevels[i + 1]);
		return stack;
	}

	/**
	 * Puts a field_8523 stack with those enchantments into the slot its class_1738 item reports; a
	 * later call fills the same slot, so the last call decides the worn levels.
	 */
	static void wear(class_3222 player, Object... enchantmentLevels) {
		class_1799 armor = stack(class_1802.field_8523, enchantmentLevels);
		player.method_5673(((class_1738) armor.method_7909()).method_7685(), armor);
	}

	/**
	 * Joins a named player through the server's list and moves it to (x, 0, 0), which sets how far
	 * away it is for range checks.
	 */
	class_3222 join(String name, double x) {
		class_3222 other = player.method_5682().method_3760().join(name);
		other.method_5814(x, 0, 0);
		return other;
	}

	class_1642 zombie() {
		// The zombie is added to the world so hits, ticks and rendering all see it.
		class_1642 zombie = new class_1642(player.method_37908());
		player.method_37908().method_8649(zombie);
		return zombie;
	}

	/** The player hits the target with what it holds, through damage. */
	boolean hit(class_1642 target, float amount) {
		return target.method_5643(new class_1282("player", player, player), amount);
	}

	/** Uses the stack in the main hand through Item.use, then ticks until the use ends; returns the ticks. */
	int use(class_1799 stack) {
		player.method_6122(class_1268.field_5808, stack);
		stack.method_7913(player.method_37908(), player, class_1268.field_5808);
		int ticks = 0;
		// The 200 tick cap stops a use that never ends from hanging a test; a use that never
		// starts returns 0, which tests read as refused.
		while (player.method_6115() && ticks < 200) {
			player.method_5773();
			ticks++;
		}
		return ticks;
	}

	void command(String command) {
		player.method_5682().method_3734().method_44252(player.method_5671(), command);
	}

	/** One frame of the client's HUD on a 320 x 240 screen. */
	static class_332 hud() {
		class_332 context = new class_332(320, 240);
		class_310.method_1551().field_1705.method_1753(context, 0);
		return context;
	}

	/** One world frame seen from (0, 1, 10); returns the vertices drawn. */
	static int worldVertices() {
		class_310.method_1551().field_1769.method_22710(new class_4587(), 0, new class_4184(new class_243(0, 1, 10)));
		return class_310.method_1551().field_1769.vertices.size();
	}

	static class_634 client() {
		return class_310.method_1551().method_1562();
	}

	static String lastActionBar() {
		var bar = client().actionBar;
		// Returns null, not an empty string, when nothing was sent.
		return bar.isEmpty() ? null : bar.get(bar.size() - 1).getString();
	}

	static String lastChat() {
		var chat = client().chat;
		return chat.isEmpty() ? null : chat.get(chat.size() - 1).getString();
	}

	static String key(class_2561 text) {
		// Returns the translation key of a translatable text, or null for any other content.
		return text.method_10851() instanceof class_2588 translatable ? translatable.method_11022() : null;
	}
}
