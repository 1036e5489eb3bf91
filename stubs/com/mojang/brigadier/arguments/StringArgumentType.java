// Stand-in for Brigadier's StringArgumentType: word() takes one word of 0-9 A-Z a-z _ - . + only.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType {

	public static ArgumentType<String> word() {
		return word -> {
			if (!word.matches("[0-9A-Za-z_\\-.+]+")) throw new CommandSyntaxException("Invalid word: " + word);
			return word;
		};
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}
}
