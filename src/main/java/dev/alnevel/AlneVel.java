/*
 * Registers the /alnevel command tree each time the server fires its command registration event,
 * and sends each subcommand to the matching SnapshotCommands method. When an optional part is left
 * out, the branch passes null instead. The handlers read a null name as "generate one" and a null
 * target as "the executing player". Player targets are turned into a single profile by
 * firstProfile before the handler runs.
 */
package dev.alnevel;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.server.players.NameAndId;

public class AlneVel implements ModInitializer {

	@Override
	public void onInitialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			LiteralCommandNode<CommandSourceStack> alnevel = Commands.literal("alnevel")
					.build();
			// The root literal is built on its own and attached with addChild, so the four
			// subcommands below can each be added to this same node.
			dispatcher.getRoot().addChild(alnevel);

			alnevel.addChild(Commands.literal("save")
					.executes(context -> SnapshotCommands.save(context, null))
					.then(Commands.argument("name", StringArgumentType.word())
							.executes(context -> SnapshotCommands.save(context,
									StringArgumentType.getString(context, "name"))))
					.build());

			alnevel.addChild(Commands.literal("list")
					.executes(context -> SnapshotCommands.list(context, null))
					.then(Commands.argument("target", GameProfileArgument.gameProfile())
							.executes(context -> SnapshotCommands.list(context,
									firstProfile(context))))
					.build());

			// A name is required; echest may follow the name directly or follow a target. That
			// gives four forms, and the boolean picks the ender chest over the main inventory.
			alnevel.addChild(Commands.literal("view")
					.then(Commands.argument("name", StringArgumentType.word())
							.executes(context -> SnapshotCommands.view(context, null, false))
							.then(Commands.literal("echest")
									.executes(context -> SnapshotCommands.view(context, null, true)))
							.then(Commands.argument("target", GameProfileArgument.gameProfile())
									.executes(context -> SnapshotCommands.view(context,
											firstProfile(context), false))
									.then(Commands.literal("echest")
											.executes(context -> SnapshotCommands.view(context,
													firstProfile(context), true)))))
					.build());

			alnevel.addChild(Commands.literal("delete")
					.then(Commands.argument("name", StringArgumentType.word())
							.executes(context -> SnapshotCommands.delete(context, null))
							.then(Commands.argument("target", GameProfileArgument.gameProfile())
									.executes(context -> SnapshotCommands.delete(context,
											firstProfile(context)))))
					.build());
		});
	}

	/**
	 * A profile argument can resolve to several profiles; only the first one the iterator yields
	 * is used, so list, view and delete each act on exactly one owner.
	 */
	private static NameAndId firstProfile(CommandContext<CommandSourceStack> context)
			throws CommandSyntaxException {
		return GameProfileArgument.getGameProfiles(context, "target").iterator().next();
	}
}
