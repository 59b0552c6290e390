// Stand-in for the Slash Blade mod (mod id slashblade): the blade stand's proud-soul transfer of a soul blade's enchantments onto a blade.
package mods.flammpfeil.slashblade.event.bladestand;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;

public final class BlandStandEventHandler {
	private BlandStandEventHandler() {}

	public static final class BladeStandEvent {
		public final class_1799 blade;
		public final class_1799 soul;
		/** The levels the transfer costs, once done. */
		public int cost;

		public BladeStandEvent(class_1799 blade, class_1799 soul) {
			this.blade = blade;
			this.soul = soul;
		}
	}

	/** Each enchantment of the soul that the blade can take is queued at the soul's level, then all are applied. */
	public static void eventProudSoulEnchantment(BladeStandEvent event) {
		class_1799 blade = event.blade, soulBlade = event.soul;
		AtomicInteger requiredLevels = new AtomicInteger();
		Map<class_1887, Integer> addedEnchantments = new LinkedHashMap<>();
		Runnable apply = () -> {
			Map<class_1887, Integer> levels = class_1890.method_8222(blade);
			levels.putAll(addedEnchantments);
			class_1890.method_8214(levels, blade);
		};
		class_1890.method_8222(soulBlade).forEach((candidate, level) -> {
			// Nothing moves once the event was paid, onto a blade that cannot take it, or onto the soul itself.
			if (event.cost != 0 || !candidate.method_8192(blade) || soulBlade == blade) return;
			requiredLevels.addAndGet(level);
			addedEnchantments.put(candidate, level);
		});
		apply.run();
		event.cost = requiredLevels.get();
	}
}
