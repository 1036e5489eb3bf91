// Stand-in for Minecraft's ServerPlayer: an online player; what it is sent is printed and kept in order.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

	private final MinecraftServer server;
	private final UUID uuid;
	private final List<String> messages = new ArrayList<>();

	public ServerPlayer(MinecraftServer server, String name) {
		super(name);
		this.server = server;
		// The id of an offline-mode server, so that a name keeps its snapshots across restarts.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public HolderLookup.Provider registryAccess() {
		return server.registryAccess();
	}

	public UUID getUUID() {
		return uuid;
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(server, this);
	}

	public void sendSystemMessage(Component message) {
		System.out.println("[" + getName().getString() + "] " + message.getString());
		messages.add(message.getString());
	}

	public List<String> getMessages() {
		return messages;
	}
}
