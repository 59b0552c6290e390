// Stand-in for Minecraft 1.20.1 (runtime names): ConsumeItemCriterion: counts what each player consumed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2010 {
	public final Map<UUID, Integer> triggers = new HashMap<>();

	public void method_8821(class_3222 player, class_1799 stack) {
		triggers.merge(player.method_5667(), 1, Integer::sum);
	}
}
