// Stand-in for the server's console: starts a MinecraftServer with the named players and runs typed commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Main {

	public static void main(String[] args) throws IOException {
		MinecraftServer server = new MinecraftServer();
		for (String name : args) server.addPlayer(name);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.isEmpty()) continue;
			System.out.println("> " + line);
			run(server, line.startsWith("/") ? line.substring(1) : line);
		}
	}

	private static void run(MinecraftServer server, String line) {
		String[] words = line.split(" +");
		// Only op, item replace and execute as ... run are read here, each taking a plain online
		// name where Minecraft accepts selectors; anything else goes to the dispatcher, which
		// holds only commands added through the callback.
		if (words[0].equals("op") && words.length == 2) {
			ServerPlayer player = player(server, words[1]);
			if (player == null) return;
			server.op(player);
			System.out.println("[Server] Made " + words[1] + " a server operator");
		} else if (line.startsWith("item replace entity ") && (words.length == 7 || words.length == 8) && words[5].equals("with")) {
			ServerPlayer player = player(server, words[3]);
			String count = words.length == 8 ? words[7] : "1";
			if (player == null) return;
			// A count of 0 passes here; Minecraft's item replace needs 1 or more.
			if (count.matches("\\d{1,4}") && replaceItem(player, words[4], new ItemStack(words[6], Integer.parseInt(count)))) {
				System.out.println("[Server] Replaced " + words[4] + " of " + words[3]);
			} else {
				System.out.println("[Server] Incorrect slot or count");
			}
		} else if (words[0].equals("execute") && words.length >= 5 && words[1].equals("as") && words[3].equals("run")) {
			ServerPlayer player = player(server, words[2]);
			if (player != null) server.runCommand(player.createCommandSourceStack(), line.split(" +", 5)[4]);
		} else {
			server.runCommand(server.createCommandSourceStack(), line);
		}
	}

	private static ServerPlayer player(MinecraftServer server, String name) {
		ServerPlayer player = server.getPlayer(name);
		if (player == null) System.out.println("[Server] No player was found");
		return player;
	}

	// Slots as the game names them: hotbar.0-8, inventory.0-26, enderchest.0-26, armor.feet|legs|chest|head, weapon.offhand.
	private static boolean replaceItem(ServerPlayer player, String slot, ItemStack stack) {
		String[] parts = slot.split("\\.", 2);
		int index = parts.length == 2 && parts[1].matches("\\d{1,2}") ? Integer.parseInt(parts[1]) : -1;
		if (parts[0].equals("hotbar") && index >= 0 && index < 9) player.getInventory().setItem(index, stack);
		else if (parts[0].equals("inventory") && index >= 0 && index < 27) player.getInventory().setItem(9 + index, stack);
		else if (parts[0].equals("enderchest") && index >= 0 && index < 27) player.getEnderChestInventory().setItem(index, stack);
		else if (slot.equals("weapon.offhand")) player.setItemSlot(EquipmentSlot.OFFHAND, stack);
		else if (slot.matches("armor\\.(feet|legs|chest|head)")) player.setItemSlot(EquipmentSlot.valueOf(parts[1].toUpperCase(Locale.ROOT)), stack);
		else return false;
		return true;
	}
}
