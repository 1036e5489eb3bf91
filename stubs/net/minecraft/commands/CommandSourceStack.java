// Stand-in for Minecraft's CommandSourceStack: who runs a command, a player or the console, and where answers go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {

	private final MinecraftServer server;
	private final ServerPlayer player;

	public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public HolderLookup.Provider registryAccess() {
		return server.registryAccess();
	}

	/**
	 * broadcastToAdmins is ignored here; Minecraft may also relay the message to operators when it
	 * is true.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
		send(message.get());
	}

	public void sendFailure(Component message) {
		send(message);
	}

	private void send(Component message) {
		if (player != null) player.sendSystemMessage(message);
		else System.out.println("[Server] " + message.getString());
	}
}
