// Stand-in for Brigadier's CommandNode: a node of the command tree, a literal when it has no argument type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A child added under a name that is already taken replaces the old one here; Brigadier merges
 * them.
 */
public class CommandNode<S> {

	private final String name;
	private final ArgumentType<?> type;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private Command<S> command;

	public CommandNode(String name, ArgumentType<?> type) {
		this.name = name;
		this.type = type;
	}

	public void addChild(CommandNode<S> node) {
		children.put(node.getName(), node);
	}

	public String getName() {
		return name;
	}

	public ArgumentType<?> getType() {
		return type;
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	public Command<S> getCommand() {
		return command;
	}

	public void setCommand(Command<S> command) {
		this.command = command;
	}
}
