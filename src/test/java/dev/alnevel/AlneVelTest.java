/*
 * Drives the /alnevel commands as typed lines through the server's dispatcher, then checks what
 * each player is sent back and which snapshot files exist under the config directory. All tests
 * share one server, but each test makes its own players. Their names carry a counter and a per-run
 * stamp, so a test never sees files left by another test or an earlier run. run() keeps only the
 * messages that one command produced. cell() picks one slot out of a screen, which the chest GUI
 * prints as a title line followed by rows of nine cells.
 */
package dev.alnevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.alnevel.gui.UnmodifiableSlot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

// Runs /alnevel as players type it, on the stand-in server that loads the mod from fabric.mod.json.
class AlneVelTest {

	/**
	 * Built once: its constructor runs the mod's entrypoints and registers the commands, so all
	 * tests share one dispatcher and one operator set, and an op granted in one test stays in
	 * force for that player.
	 */
	private static final MinecraftServer SERVER = new MinecraftServer();
	/**
	 * Current time in base 36 (1295 ms would give "zz"), so player names, and the UUIDs and
	 * folders derived from them, differ from run to run.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	private static int players;

	private static ServerPlayer player() {
		// Names go P0_<stamp>, P1_<stamp> and so on; the counter is static, so no two tests share
		// a player.
		return SERVER.addPlayer("P" + players++ + "_" + RUN);
	}

	private static List<String> run(ServerPlayer player, String command) {
		// Counting first means only this command's lines come back: with 5 earlier messages and 2
		// new ones it returns entries 5 and 6, copied because subList is a view of a list later
		// commands keep appending to.
		int before = player.getMessages().size();
		SERVER.runCommand(player.createCommandSourceStack(), command);
		return List.copyOf(player.getMessages().subList(before, player.getMessages().size()));
	}

	private static String cell(List<String> screen, int row, int column) {
		// Entry 0 is the title, so row r is entry r + 1; the regex escapes the pipe and splits on
		// " | " into nine cells.
		return screen.get(1 + row).split(" \\| ")[column];
	}

	private static Path file(ServerPlayer player, String name) {
		// Path the tests expect the mod to use, config/alnevel/<uuid>/<name>.dat, checked after
		// save and delete.
		return FabricLoader.getInstance().getConfigDir().resolve("alnevel/" + player.getUUID() + "/" + name + ".dat");
	}

	@Test
	void saveCapturesEverySlotAndNamesUnnamedSavesByTime() {
		ServerPlayer player = player();
		player.getInventory().setItem(0, new ItemStack("diamond_sword", 1));
		player.getInventory().setItem(9, new ItemStack("cobblestone", 64));
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack("iron_chestplate", 1));
		player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack("shield", 1));
		player.getEnderChestInventory().setItem(4, new ItemStack("emerald", 12));
		assertEquals(List.of("Saved inventory snapshot \"kit\". View it with /alnevel view kit"), run(player, "alnevel save kit"));
		assertTrue(Files.exists(file(player, "kit")));

		// Clearing the live inventory first shows that view reads the saved file, not the player.
		player.getInventory().clearContent();
		player.getEnderChestInventory().clearContent();
		player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
		List<String> inventory = run(player, "alnevel view kit");
		// The view puts main slots 9-35 in rows 0-2, hotbar slots 0-8 in row 3, and armour plus
		// offhand in row 4, so slot 9 lands in the first cell and the chestplate in row 4, column
		// 2.
		assertEquals("cobblestone x64", cell(inventory, 0, 0));
		assertEquals("diamond_sword x1", cell(inventory, 3, 0));
		assertEquals("iron_chestplate x1", cell(inventory, 4, 2));
		assertEquals("shield x1", cell(inventory, 4, 4));
		assertEquals("emerald x12", cell(run(player, "alnevel view kit echest"), 0, 4));

		String unnamed = run(player, "alnevel save").get(0);
		// A save without a name is called by its time, as year-month-day_hour-minute-second.
		assertTrue(unnamed.matches("Saved inventory snapshot \"\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\"\\..*"), unnamed);
	}

	@Test
	void listShowsNewestFirstWithDateAndPlayer() throws InterruptedException {
		ServerPlayer player = player();
		assertEquals(List.of("No snapshots saved yet. Use /alnevel save to create one."), run(player, "alnevel list"));
		run(player, "alnevel save old");
		// Keeps the two save times apart, so the newest-first order is fixed.
		Thread.sleep(20);
		run(player, "alnevel save new");
		List<String> list = run(player, "alnevel list");
		assertEquals(4, list.size());
		assertEquals("Saved snapshots (2):", list.get(0));
		String date = " - \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d by " + player.getName().getString();
		assertTrue(list.get(1).matches("  \"new\"" + date), list.get(1));
		assertTrue(list.get(2).matches("  \"old\"" + date), list.get(2));
		assertEquals("Open one with /alnevel view <name> [echest]", list.get(3));
	}

	@Test
	void viewLaysOutInventoryAndEnderChest() {
		ServerPlayer player = player();
		player.getInventory().setItem(8, new ItemStack("bread", 5));
		player.getInventory().setItem(35, new ItemStack("torch", 16));
		EquipmentSlot[] row4 = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
		// Each armour and offhand item is named after its slot, so row 4 reveals the order FEET,
		// LEGS, CHEST, HEAD, OFFHAND.
		for (EquipmentSlot slot : row4) player.setItemSlot(slot, new ItemStack(slot.name().toLowerCase(), 1));
		player.getEnderChestInventory().setItem(26, new ItemStack("emerald", 1));
		run(player, "alnevel save kit");

		List<String> inventory = run(player, "alnevel view kit");
		// A title plus five nine-cell rows; the ender chest below has a title plus three rows, so
		// its slot 26 is row 2, column 8.
		assertEquals(6, inventory.size());
		assertEquals(player.getName().getString() + " - kit", inventory.get(0));
		assertEquals("torch x16", cell(inventory, 2, 8));
		assertEquals("bread x5", cell(inventory, 3, 8));
		assertEquals("feet x1 | legs x1 | chest x1 | head x1 | offhand x1 | - | - | - | -", inventory.get(5));

		List<String> enderChest = run(player, "alnevel view kit echest");
		assertEquals(4, enderChest.size());
		assertEquals(player.getName().getString() + " - kit (Ender Chest)", enderChest.get(0));
		assertEquals("emerald x1", cell(enderChest, 2, 8));
	}

	@Test
	void deleteRemovesTheFile() {
		ServerPlayer player = player();
		run(player, "alnevel save kit");
		assertEquals(List.of("Deleted snapshot \"kit\""), run(player, "alnevel delete kit"));
		assertFalse(Files.exists(file(player, "kit")));
		// A second delete finds nothing, and unlike the answer from view, this message carries no
		// hint to /alnevel list.
		assertEquals(List.of("No snapshot named \"kit\" found."), run(player, "alnevel delete kit"));
	}

	@Test
	void onlyOperatorsReachAnotherPlayersSnapshots() {
		ServerPlayer owner = player();
		ServerPlayer other = player();
		String name = owner.getName().getString();
		run(owner, "alnevel save kit");
		// Before any op is granted, naming another player is refused for list, view and delete,
		// while the owner may name themselves.
		assertEquals(List.of("Only operators can view other players' snapshots."), run(other, "alnevel list " + name));
		assertEquals(List.of("Only operators can view other players' snapshots."), run(other, "alnevel view kit " + name));
		assertEquals(List.of("Only operators can delete other players' snapshots."), run(other, "alnevel delete kit " + name));
		assertEquals("Saved snapshots of " + name + " (1):", run(owner, "alnevel list " + name).get(0));

		SERVER.op(other);
		assertEquals("Saved snapshots of " + name + " (1):", run(other, "alnevel list " + name).get(0));
		assertEquals(name + " - kit (Ender Chest)", run(other, "alnevel view kit " + name + " echest").get(0));
		assertEquals(List.of("Deleted snapshot \"kit\""), run(other, "alnevel delete kit " + name));
		assertFalse(Files.exists(file(owner, "kit")));
	}

	@Test
	void duplicatesCompareSanitizedNamesAndTheConsoleIsRefused() {
		ServerPlayer player = player();
		run(player, "alnevel save a_b");
		// a_b and a.b clash, so the duplicate check compares names after sanitising, while the
		// message quotes the name as typed.
		assertEquals(List.of("A snapshot named \"a.b\" already exists. Delete it first with /alnevel delete."),
				run(player, "alnevel save a.b"));
		// The console has no player, so the command returns 0; runCommand also gives 0 whenever
		// the dispatcher throws.
		assertEquals(0, SERVER.runCommand(SERVER.createCommandSourceStack(), "alnevel list"));
	}

	@Test
	void unreadableFileIsLeftOutOfListAndMissingForView() throws Exception {
		ServerPlayer player = player();
		run(player, "alnevel save good");
		// Plain text under a snapshot's file name, which cannot be read back as a tag.
		Files.writeString(file(player, "bad"), "not a snapshot");
		assertEquals("Saved snapshots (1):", run(player, "alnevel list").get(0));
		assertEquals(List.of("No snapshot named \"bad\" found. Use /alnevel list to see them."), run(player, "alnevel view bad"));
	}

	@Test
	void saveThatCannotWriteReportsTheFailure() throws Exception {
		ServerPlayer player = player();
		Path playerDir = file(player, "kit").getParent();
		Files.createDirectories(playerDir.getParent());
		// A regular file where the player's folder belongs makes the save fail to write.
		Files.writeString(playerDir, "a file where the folder should be");
		assertTrue(run(player, "alnevel save kit").get(0).startsWith("Failed to save snapshot: "));
	}

	@Test
	void unmodifiableSlotLeavesItsContainerUnchanged() {
		ServerPlayer player = player();
		SimpleContainer container = new SimpleContainer(2);
		container.setItem(0, new ItemStack("diamond", 3));
		UnmodifiableSlot full = new UnmodifiableSlot(container, 0);
		UnmodifiableSlot empty = new UnmodifiableSlot(container, 1);
		ItemStack stone = new ItemStack("stone", 1);
		// Placing, picking up and modifying are all refused.
		assertFalse(empty.mayPlace(stone) || full.mayPickup(player) || full.allowModification(player));
		assertEquals(ItemStack.EMPTY, full.remove(3));
		// safeInsert returns a stack equal to the one offered.
		assertEquals(stone, empty.safeInsert(stone, 1));
		full.setByPlayer(stone);
		empty.set(stone);
		// Neither setter reached the container: slot 0 still holds the diamonds and slot 1 stays
		// empty.
		assertEquals(List.of(new ItemStack("diamond", 3), ItemStack.EMPTY), List.of(container.getItem(0), container.getItem(1)));
	}
}
