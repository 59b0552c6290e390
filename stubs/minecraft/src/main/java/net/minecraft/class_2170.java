// Stand-in for Minecraft 1.20.1 (runtime names): CommandManager: builds the dispatcher and fires Fabric API's CommandRegistrationCallback.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public class_2170(class_5364 environment, class_7157 registryAccess) {
		// No vanilla commands are registered, only those the callback's listeners add.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
	}

	public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }
	public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

	/** Runs a command typed by a player; an error goes back to its source. */
	public int method_44252(class_2168 source, String command) {
		try {
			return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			if (source.method_9228() instanceof class_1657 player) player.method_43496(class_2561.method_43470(e.getMessage()));
			return 0;
		}
	}

	public enum class_5364 {
		field_25419,
		field_25420,
		field_25421
	}
}
