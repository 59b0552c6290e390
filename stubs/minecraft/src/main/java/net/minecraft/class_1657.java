// Stand-in for Minecraft 1.20.1 (runtime names): PlayerEntity: hunger, inventory, abilities and game mode, stats.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
	private final class_1702 hungerManager = new class_1702();
	private final class_1661 inventory = new class_1661();
	private final class_1656 abilities = new class_1656();
	protected class_1934 gameMode = class_1934.field_9215;
	private final String name;
	public final Map<class_3445<?>, Integer> stats = new HashMap<>();

	protected class_1657(class_1937 world, String name) {
		super(world);
		this.name = name;
	}

	public class_1702 method_7344() { return hungerManager; }
	public class_1661 method_31548() { return inventory; }
	public class_1656 method_31549() { return abilities; }
	public boolean method_7337() { return gameMode == class_1934.field_9220; }
	public boolean method_7325() { return gameMode == class_1934.field_9219; }
	@Override public class_2561 method_5477() { return class_2561.method_43470(name); }
	/**
	 * Tests field_7477 here, where Minecraft's canConsume tests the invulnerable ability.
	 */
	public boolean method_7332(boolean ignoreHunger) { return abilities.field_7477 || ignoreHunger || hungerManager.method_7587(); }
	public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }

	public abstract void method_7353(class_2561 message, boolean overlay);

	public void method_43496(class_2561 message) { method_7353(message, false); }

	@Override
	public class_1799 method_6118(class_1304 slot) {
		return switch (slot) {
			case field_6173 -> inventory.field_7547.get(inventory.field_7545);
			case field_6171 -> inventory.field_7544.get(0);
			default -> inventory.field_7548.get(slot.ordinal() - 2);
		};
	}

	@Override
	public void method_5673(class_1304 slot, class_1799 stack) {
		switch (slot) {
			case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
			case field_6171 -> inventory.field_7544.set(0, stack);
			default -> inventory.field_7548.set(slot.ordinal() - 2, stack);
		}
	}

	@Override
	public class_1799 method_18866(class_1937 world, class_1799 stack) {
		hungerManager.method_7579(stack.method_7909(), stack);
		method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
		if (this instanceof class_3222 player) class_174.field_1198.method_8821(player, stack);
		return super.method_18866(world, stack);
	}
}
