// Stand-in for Minecraft's GameProfileArgument: a player's name, resolved to a profile of the server's players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;

public class GameProfileArgument {

	public static ArgumentType<String> gameProfile() {
		// Any word passes unchecked in this stub, unlike Minecraft, whose argument also parses
		// entity selectors such as @a.
		return word -> word;
	}

	public static Collection<NameAndId> getGameProfiles(CommandContext<CommandSourceStack> context, String name)
			throws CommandSyntaxException {
		ServerPlayer player = context.getSource().getServer().getPlayer(context.getArgument(name, String.class));
		if (player == null) throw new CommandSyntaxException("No player was found");
		return List.of(new NameAndId(player.getUUID(), player.getName().getString()));
	}
}
