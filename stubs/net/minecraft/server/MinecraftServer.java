// Stand-in for Minecraft's server: loads the mods, holds the online players and operators, runs commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.server.players.NameAndId;

public class MinecraftServer {

	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final HolderLookup.Provider registries = new HolderLookup.Provider() {
	};
	private final Map<String, ServerPlayer> players = new HashMap<>();
	private final Set<UUID> operators = new HashSet<>();

	/**
	 * Each new server runs every main entrypoint again; Fabric runs them once per launch.
	 */
	public MinecraftServer() {
		for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
			mod.onInitialize();
		}
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registries, Commands.CommandSelection.DEDICATED);
	}

	public HolderLookup.Provider registryAccess() {
		return registries;
	}

	public ServerPlayer addPlayer(String name) {
		ServerPlayer player = new ServerPlayer(this, name);
		players.put(name, player);
		return player;
	}

	public ServerPlayer getPlayer(String name) {
		return players.get(name);
	}

	public void op(ServerPlayer player) {
		operators.add(player.getUUID());
	}

	/**
	 * Every operator gets the top level here; Minecraft uses the level stored in each ops entry.
	 */
	public LevelBasedPermissionSet getProfilePermissions(NameAndId profile) {
		return new LevelBasedPermissionSet(operators.contains(profile.id()) ? PermissionLevel.OWNERS : PermissionLevel.ALL);
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, null);
	}

	public int runCommand(CommandSourceStack source, String command) {
		try {
			return dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getMessage()));
			return 0;
		}
	}
}
