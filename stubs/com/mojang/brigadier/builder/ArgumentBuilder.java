// Stand-in for Brigadier's argument builders: chains children and a command onto the node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class ArgumentBuilder<S, N extends CommandNode<S>> {

	private final N node;

	public ArgumentBuilder(N node) {
		this.node = node;
	}

	public ArgumentBuilder<S, N> then(ArgumentBuilder<S, ?> child) {
		node.addChild(child.build());
		return this;
	}

	public ArgumentBuilder<S, N> executes(Command<S> command) {
		node.setCommand(command);
		return this;
	}

	public N build() {
		return node;
	}
}
