// Stand-in for Minecraft 1.20.1 (runtime names): LivingEntity: health, equipment, status effects, item use and damage as vanilla chains them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
	private final class_5819 random = class_5819.method_43049(method_5628());
	private float health = 20.0F;
	protected class_1799 field_6277 = class_1799.field_8037;
	protected int field_6222;
	private class_1268 activeHand = class_1268.field_5808;

	protected class_1309(class_1937 world) {
		super(world);
	}

	public float method_6032() { return health; }
	/**
	 * Fixed at 20 here, where Minecraft reads the max-health attribute.
	 */
	public float method_6063() { return 20.0F; }
	public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }

	public void method_6025(float amount) {
		if (health > 0.0F) method_6033(health + amount);
	}

	@Override public boolean method_5805() { return !method_31481() && health > 0.0F; }
	public class_5819 method_6051() { return random; }

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// No invulnerability time, armor, resistance, absorption or hurt cooldown applies here, so
		// the full amount comes off health, unlike Minecraft.
		if (method_37908().field_9236 || !method_5805()) return false;
		method_6074(source, amount);
		return true;
	}

	protected void method_6074(class_1282 source, float amount) {
		if (amount != 0.0F) {
			float health = method_6032();
			method_6033(health - amount);
		}
	}

	public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
	public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
	public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
	public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
	public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }
	public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

	public Iterable<class_1799> method_5661() {
		List<class_1799> armor = new ArrayList<>();
		for (class_1304 slot : class_1304.values()) if (slot.isArmor()) armor.add(method_6118(slot));
		return armor;
	}

	public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }

	/** Adds the effect, or upgrades the running one; false when nothing changed. */
	public boolean method_37222(class_1293 effect, class_1297 source) {
		class_1293 running = activeStatusEffects.get(effect.method_5579());
		if (running == null) {
			activeStatusEffects.put(effect.method_5579(), effect);
			return true;
		}
		return running.method_5590(effect);
	}

	public class_1293 method_6112(class_1291 type) { return activeStatusEffects.get(type); }
	public boolean method_6059(class_1291 type) { return activeStatusEffects.containsKey(type); }
	public boolean method_6016(class_1291 type) { return activeStatusEffects.remove(type) != null; }
	public Collection<class_1293> method_6026() { return activeStatusEffects.values(); }
	public Map<class_1291, class_1293> method_6088() { return activeStatusEffects; }

	public boolean method_6012() {
		boolean any = !activeStatusEffects.isEmpty();
		activeStatusEffects.clear();
		return any;
	}

	public boolean method_6115() { return !field_6277.method_7960(); }
	public class_1268 method_6058() { return activeHand; }
	public class_1799 method_6030() { return field_6277; }
	public int method_6014() { return field_6222; }

	public void method_6019(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (stack.method_7960() || method_6115()) return;
		field_6277 = stack;
		field_6222 = stack.method_7935();
		activeHand = hand;
	}

	public void method_6021() {
		field_6277 = class_1799.field_8037;
		field_6222 = 0;
	}

	@Override
	public void method_5773() {
		// Effects only run down their timers here and never act on the entity, unlike Minecraft's
		// effect ticking.
		activeStatusEffects.values().removeIf(effect -> !effect.method_5585());
		if (!method_6115()) return;
		// The held stack must be the same object here, whereas Minecraft compares the items and
		// continues with the held stack.
		if (method_5998(activeHand) == field_6277) method_37119(field_6277);
		else method_6021();
	}

	protected void method_37119(class_1799 stack) {
		if (--field_6222 == 0 && !method_37908().field_9236) method_6040();
	}

	protected void method_6040() {
		if (!field_6277.method_7960() && method_6115()) {
			class_1799 result = field_6277.method_7910(method_37908(), this);
			if (result != field_6277) method_6122(activeHand, result);
			method_6021();
		}
	}

	/** Releasing the use key: the item's onStoppedUsing, then the use ends. */
	public void method_6075() {
		if (!field_6277.method_7960()) field_6277.method_7930(method_37908(), this, field_6222);
		method_6021();
	}

	public class_1799 method_18866(class_1937 world, class_1799 stack) {
		if (!stack.method_19267()) return stack;
		class_4174 food = stack.method_7909().method_19264();
		for (int i = 0; i < food.effects.size(); i++) {
			if (!world.field_9236 && random.method_43057() < food.chances.get(i)) method_6092(new class_1293(food.effects.get(i)));
		}
		if (!(this instanceof class_1657 player && player.method_31549().field_7477)) stack.method_7934(1);
		method_32876(class_5712.field_28735);
		return stack;
	}
}
