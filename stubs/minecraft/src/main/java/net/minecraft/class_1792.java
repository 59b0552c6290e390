// Stand-in for Minecraft 1.20.1 (runtime names): Item, with vanilla's plain food flow.
package net.minecraft;

import java.util.List;

public class class_1792 {
	private final class_4174 foodComponent;

	public class_1792(class_1793 settings) {
		foodComponent = settings.food;
	}

	public class_4174 method_19264() { return foodComponent; }
	public boolean method_19263() { return foodComponent != null; }

	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (!method_19263()) return class_1271.method_22430(stack);
		if (!user.method_7332(foodComponent.method_19233())) return class_1271.method_22431(stack);
		user.method_6019(hand);
		return class_1271.method_22428(stack);
	}

	public class_1839 method_7853(class_1799 stack) {
		return method_19263() ? class_1839.field_8950 : class_1839.field_8952;
	}

	public int method_7881(class_1799 stack) {
		return method_19263() ? (foodComponent.method_19234() ? 16 : 32) : 0;
	}

	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		return method_19263() ? user.method_18866(world, stack) : stack;
	}

	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
	}

	public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
	}

	/**
	 * Unlike vanilla, a '/' in the id's path is kept rather than turned into '.', and the key is
	 * built anew on each call.
	 */
	public String method_7876() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		return "item." + id.method_12836() + "." + id.method_12832();
	}

	/**
	 * Gives the full id with its namespace, where vanilla's Item.toString gives only the path.
	 */
	@Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

	public static class class_1793 {
		private class_4174 food;

		public class_1793 method_19265(class_4174 food) {
			this.food = food;
			return this;
		}
	}
}
