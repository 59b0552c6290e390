// Stand-in for the Slash Blade mod (mod id slashblade): a combo step and what clicking performs.
package mods.flammpfeil.slashblade.registry.combo;

import java.util.function.Consumer;

import net.minecraft.class_1309;

public class ComboState {
	private final Consumer<class_1309> action;

	public ComboState(Consumer<class_1309> action) {
		this.action = action;
	}

	public void clickAction(class_1309 attacker) {
		action.accept(attacker);
	}
}
