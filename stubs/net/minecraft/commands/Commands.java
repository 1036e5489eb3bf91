// Stand-in for Minecraft's Commands: builders for command nodes, and the kind of server they are for.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class Commands {

	public static ArgumentBuilder<CommandSourceStack, LiteralCommandNode<CommandSourceStack>> literal(String name) {
		return new ArgumentBuilder<>(new LiteralCommandNode<>(name));
	}

	public static ArgumentBuilder<CommandSourceStack, CommandNode<CommandSourceStack>> argument(String name, ArgumentType<?> type) {
		return new ArgumentBuilder<>(new CommandNode<>(name, type));
	}

	public enum CommandSelection {
		DEDICATED
	}
}
