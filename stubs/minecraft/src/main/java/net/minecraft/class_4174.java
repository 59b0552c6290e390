// Stand-in for Minecraft 1.20.1 (runtime names): FoodComponent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Effects and chances sit in two package-private lists matched by index, not in pairs as in
 * Minecraft, and no builder method sets snack, so it is always false.
 */
public final class class_4174 {
	private final int hunger;
	private final float saturationModifier;
	private final boolean alwaysEdible;
	private final boolean snack;
	/** Effects the food gives, each with its chance. */
	final List<class_1293> effects;
	final List<Float> chances;

	private class_4174(class_4175 builder) {
		hunger = builder.hunger;
		saturationModifier = builder.saturationModifier;
		alwaysEdible = builder.alwaysEdible;
		snack = builder.snack;
		effects = List.copyOf(builder.effects);
		chances = List.copyOf(builder.chances);
	}

	public int method_19230() { return hunger; }
	public float method_19231() { return saturationModifier; }
	public boolean method_19233() { return alwaysEdible; }
	public boolean method_19234() { return snack; }

	public static class class_4175 {
		private int hunger;
		private float saturationModifier;
		private boolean alwaysEdible;
		private boolean snack;
		private final List<class_1293> effects = new ArrayList<>();
		private final List<Float> chances = new ArrayList<>();

		public class_4175 method_19238(int hunger) {
			this.hunger = hunger;
			return this;
		}

		public class_4175 method_19237(float saturationModifier) {
			this.saturationModifier = saturationModifier;
			return this;
		}

		public class_4175 method_19240() {
			alwaysEdible = true;
			return this;
		}

		public class_4175 method_19239(class_1293 effect, float chance) {
			effects.add(effect);
			chances.add(chance);
			return this;
		}

		public class_4174 method_19242() {
			return new class_4174(this);
		}
	}
}
