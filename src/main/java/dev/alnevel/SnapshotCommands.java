/*
 * Implements the /alnevel subcommands on top of SnapshotManager and Snapshot. list, view and
 * delete first resolve an owner UUID through getOwnerUuid, which lets only operators reach other
 * players' snapshots; save always stores under the executing player. Each handler returns 1 on
 * success and 0 on failure as the Brigadier result, and reports the outcome in chat. view passes
 * the loaded snapshot to SnapshotGui, which opens for the executing player.
 */
package dev.alnevel;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.alnevel.gui.SnapshotGui;

import eu.pb4.sgui.api.gui.SimpleGui;

import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.server.players.NameAndId;

public class SnapshotCommands {

	public static int save(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		// Throws a syntax exception when the source is not a player, such as the server console.
		ServerPlayer player = context.getSource().getPlayerOrException();
		Snapshot snapshot = Snapshot.create(player, name);
		// The check runs after create has filled in a generated name, so an omitted name is tested
		// in its timestamp form. The check compares sanitized file names, so "a.b" and "a_b" count
		// as the same snapshot.
		if (SnapshotManager.nameExists(snapshot.getName(), player.getUUID())) {
			context.getSource().sendFailure(Component.literal("A snapshot named \""
					+ snapshot.getName() + "\" already exists. Delete it first with /alnevel delete."));
			return 0;
		}
		try {
			SnapshotManager.save(snapshot, player.getUUID());
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to save snapshot: " + e.getMessage()));
			return 0;
		}
		context.getSource().sendSuccess(() -> Component.literal("Saved inventory snapshot \""
				+ snapshot.getName() + "\". View it with /alnevel view " + snapshot.getName()), false);
		return 1;
	}

	public static int list(CommandContext<CommandSourceStack> context, NameAndId target) throws CommandSyntaxException {
		UUID owner = getOwnerUuid(context, target);
		if (owner == null) {
			context.getSource().sendFailure(Component.literal("Only operators can view other players' snapshots."));
			return 0;
		}
		List<Snapshot> snapshots = SnapshotManager.list(owner, context.getSource().registryAccess());
		if (snapshots.isEmpty()) {
			// An owner with no snapshots still counts as success and returns 1.
			context.getSource().sendSuccess(() -> Component.literal(
					"No snapshots saved yet. Use /alnevel save to create one."), false);
			return 1;
		}
		if (target != null) {
			context.getSource().sendSuccess(() -> Component.literal("Saved snapshots of "
					+ target.name() + " (" + snapshots.size() + "):"), false);
		} else {
			context.getSource().sendSuccess(() -> Component.literal(
					"Saved snapshots (" + snapshots.size() + "):"), false);
		}
		// Entries arrive newest first, as sorted by SnapshotManager.list; "by" shows the player
		// name stored when the snapshot was taken.
		for (Snapshot snapshot : snapshots) {
			context.getSource().sendSuccess(() -> Component.literal("  \"" + snapshot.getName() + "\" - "
					+ snapshot.getDateString() + " by " + snapshot.getPlayer()), false);
		}
		context.getSource().sendSuccess(() -> Component.literal("Open one with /alnevel view <name> [echest]"), false);
		return 1;
	}

	public static int view(CommandContext<CommandSourceStack> context, NameAndId target, boolean enderChest)
			throws CommandSyntaxException {
		String name = StringArgumentType.getString(context, "name");
		UUID owner = getOwnerUuid(context, target);
		if (owner == null) {
			context.getSource().sendFailure(Component.literal("Only operators can view other players' snapshots."));
			return 0;
		}
		// load returns null both for a missing file and for one that fails to read, so both cases
		// end in this same not-found message.
		Snapshot snapshot = SnapshotManager.load(name, owner, context.getSource().registryAccess());
		if (snapshot == null) {
			context.getSource().sendFailure(Component.literal("No snapshot named \""
					+ name + "\" found. Use /alnevel list to see them."));
			return 0;
		}
		// The GUI opens for the executor, not the owner, so an operator browsing another player's
		// snapshot sees it on their own screen.
		ServerPlayer player = context.getSource().getPlayerOrException();
		SimpleGui gui = new SnapshotGui(player, snapshot, enderChest);
		gui.open();
		return 1;
	}

	public static int delete(CommandContext<CommandSourceStack> context, NameAndId target) throws CommandSyntaxException {
		String name = StringArgumentType.getString(context, "name");
		UUID owner = getOwnerUuid(context, target);
		if (owner == null) {
			context.getSource().sendFailure(Component.literal("Only operators can delete other players' snapshots."));
			return 0;
		}
		// delete returns false both when no file exists and when removal throws, so either case is
		// reported as not found.
		if (SnapshotManager.delete(name, owner)) {
			context.getSource().sendSuccess(() -> Component.literal("Deleted snapshot \"" + name + "\""), false);
			return 1;
		}
		context.getSource().sendFailure(Component.literal("No snapshot named \"" + name + "\" found."));
		return 0;
	}

	// A player may always use their own id; using another's is restricted to operators.
	// Returns null when the source is not allowed to access that profile.
	private static UUID getOwnerUuid(CommandContext<CommandSourceStack> context, NameAndId target) throws CommandSyntaxException {
		// Example: with the target omitted, or naming the executor, the executor's own UUID is
		// returned. Any other target gives its UUID only if isOperator passes, and null otherwise.
		ServerPlayer executor = context.getSource().getPlayerOrException();
		if (target == null || executor.getUUID().equals(target.id())) {
			return executor.getUUID();
		}
		return isOperator(context.getSource()) ? target.id() : null;
	}

	/**
	 * Looks up the executing player's permission level through their profile and requires at least
	 * GAMEMASTERS; a source without a player is never treated as an operator.
	 */
	private static boolean isOperator(CommandSourceStack source) {
		ServerPlayer player = source.getPlayer();
		if (player == null) return false;
		LevelBasedPermissionSet permissions = source.getServer()
				.getProfilePermissions(new NameAndId(player.getUUID(), player.getName().getString()));
		return permissions.level().isEqualOrHigherThan(PermissionLevel.GAMEMASTERS);
	}
}
