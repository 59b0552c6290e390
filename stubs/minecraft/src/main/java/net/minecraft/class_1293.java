// Stand-in for Minecraft 1.20.1 (runtime names): StatusEffectInstance. A duration of -1 is infinite.
package net.minecraft;

public final class class_1293 {
	private final class_1291 type;
	private int duration;
	private int amplifier;
	private final boolean ambient;
	private final boolean showParticles;
	private final boolean showIcon;

	public class_1293(class_1291 type, int duration) {
		this(type, duration, 0);
	}

	public class_1293(class_1291 type, int duration, int amplifier) {
		this(type, duration, amplifier, false, true, true);
	}

	public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		// A code without a color carries -1 here, where Minecraft's Formatting gives a null color
		// value.
		this.showParticles = showParticles;
		this.showIcon = showIcon;
	}

	public class_1293(class_1293 that) {
		this(that.type, that.duration, that.amplifier, that.ambient, that.showParticles, that.showIcon);
	}

	public class_1291 method_5579() { return type; }
	public int method_5584() { return duration; }
	public int method_5578() { return amplifier; }
	public boolean method_5591() { return ambient; }
	public boolean method_5581() { return showParticles; }
	public boolean method_5592() { return showIcon; }
	public boolean method_48559() { return duration == -1; }
	public String method_5586() { return type.method_5567(); }

	/** One tick: a finite effect loses a tick of its time; false once it has run out. */
	public boolean method_5585() {
		// Only counts the timer down here, whereas Minecraft's update also applies the effect's
		// per-tick action.
		if (duration > 0) duration--;
		return duration != 0;
	}

	/** Takes the other's values when it is stronger, or as strong and longer. */
	public boolean method_5590(class_1293 that) {
		// No weaker effect is kept hidden behind a stronger, shorter one, and the ambient,
		// particle and icon flags never change here, unlike Minecraft's upgrade.
		boolean longer = !method_48559() && (that.method_48559() || that.duration > duration);
		if (that.amplifier > amplifier || that.amplifier == amplifier && longer) {
			amplifier = that.amplifier;
			duration = that.duration;
			return true;
		}
		return false;
	}

	@Override public String toString() { return type + " x " + (amplifier + 1) + ", duration: " + duration; }
}
