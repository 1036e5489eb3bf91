// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs a typed line through it.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

	private final CommandNode<S> root = new CommandNode<>("", null);

	public CommandNode<S> getRoot() {
		return root;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandNode<S> node = root;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : input.trim().split(" +")) {
			node = findChild(node, word, arguments);
			if (node == null) throw new CommandSyntaxException("Incorrect argument for command: " + input);
		}
		if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	// A literal child named as the word comes first, then the first argument child whose type parses it.
	private CommandNode<S> findChild(CommandNode<S> node, String word, Map<String, Object> arguments) {
		for (CommandNode<S> child : node.getChildren()) {
			if (child.getType() == null && child.getName().equals(word)) return child;
		}
		for (CommandNode<S> child : node.getChildren()) {
			if (child.getType() == null) continue;
			try {
				arguments.put(child.getName(), child.getType().parse(word));
				return child;
			} catch (CommandSyntaxException e) {
				// The word does not fit this argument; another child may take it.
			}
		}
		return null;
	}
}
