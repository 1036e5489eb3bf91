/*
 * Captures a player's main inventory, worn armor, offhand and ender chest into one CompoundTag,
 * together with a name, a timestamp and the player's name. Later it unpacks that tag into
 * SimpleContainers for display. create writes the tag through a TagValueOutput, and fromTag
 * rebuilds only the metadata fields from a stored tag, keeping the tag itself as it is. Both
 * directions take a registry provider to encode or decode items. Armor and offhand share the
 * "Inventory" list with the main slots and are told apart only by their index.
 */
package dev.alnevel;

import com.mojang.logging.LogUtils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Snapshot {

	/**
	 * Both formatters use the server's default time zone. The save-name pattern uses only digits,
	 * dashes and an underscore, so a generated name passes through SnapshotManager's sanitizing
	 * unchanged.
	 */
	private static final DateTimeFormatter SAVE_NAME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")
			.withZone(ZoneId.systemDefault());
	private static final DateTimeFormatter DISPLAY_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
			.withZone(ZoneId.systemDefault());

	private final String name;
	private final long timestamp;
	private final String player;
	/**
	 * The complete serialized snapshot, metadata included; this is exactly what SnapshotManager
	 * writes to disk.
	 */
	private final CompoundTag tag;

	public Snapshot(String name, long timestamp, String player, CompoundTag tag) {
		this.name = name;
		this.timestamp = timestamp;
		this.player = player;
		this.tag = tag;
	}

	public static Snapshot create(Player player, String name) {
		String snapshotName = name;
		// A null or blank name is replaced by the current time in the save-name format.
		if (snapshotName == null || snapshotName.isBlank()) {
			snapshotName = SAVE_NAME_FORMATTER.format(Instant.ofEpochMilli(System.currentTimeMillis()));
		}
		long timestamp = System.currentTimeMillis();

		ProblemReporter.ScopedCollector logging = new ProblemReporter.ScopedCollector(LogUtils.getLogger());
		TagValueOutput out = TagValueOutput.createWithContext(logging, player.registryAccess());

		out.putString("name", snapshotName);
		out.putLong("timestamp", timestamp);
		out.putString("player", player.getName().getString());

		// The main inventory is written first; the loop below appends armor and offhand entries to
		// this same list before buildResult is called.
		ValueOutput.TypedOutputList<ItemStackWithSlot> inventoryList = out.list("Inventory", ItemStackWithSlot.CODEC);
		player.getInventory().save(inventoryList);

		// Armor and offhand are appended to the inventory list under their legacy slot indices.
		for (EquipmentSlot slot : EquipmentSlot.VALUES) {
			if (!slot.isArmor() && slot != EquipmentSlot.OFFHAND) continue;
			ItemStack stack = player.getItemBySlot(slot);
			// Empty stacks are skipped, so only occupied equipment slots produce entries.
			if (!stack.isEmpty()) {
				inventoryList.add(new ItemStackWithSlot(equipmentLegacyIndex(slot), stack));
			}
		}

		ValueOutput.TypedOutputList<ItemStackWithSlot> enderChestList = out.list("EnderChest", ItemStackWithSlot.CODEC);
		player.getEnderChestInventory().storeAsSlots(enderChestList);
		logging.close();

		return new Snapshot(snapshotName, timestamp, player.getName().getString(), out.buildResult());
	}

	public void loadInventoryInto(SimpleContainer container, HolderLookup.Provider registryAccess) {
		// Clearing first makes slots with no entry in the snapshot show as empty, instead of
		// keeping whatever the container held before.
		container.clearContent();
		ProblemReporter.ScopedCollector logging = new ProblemReporter.ScopedCollector(LogUtils.getLogger());
		ValueInput input = createInput(logging, registryAccess);
		ValueInput.TypedInputList<ItemStackWithSlot> list = input.listOrEmpty("Inventory", ItemStackWithSlot.CODEC);
		for (ItemStackWithSlot entry : list) {
			// Example: a chestplate stored at 102 maps to 38. An index outside every range maps to
			// -1 and fails the bounds check. So does anything at or past the container size, so an
			// offhand item (40) needs a container of at least 41 slots.
			int target = mapSlot(entry.slot());
			if (target >= 0 && target < container.getContainerSize()) {
				container.setItem(target, entry.stack());
			}
		}
		logging.close();
	}

	public void loadEnderChestInto(SimpleContainer container, HolderLookup.Provider registryAccess) {
		container.clearContent();
		ProblemReporter.ScopedCollector logging = new ProblemReporter.ScopedCollector(LogUtils.getLogger());
		ValueInput input = createInput(logging, registryAccess);
		ValueInput.TypedInputList<ItemStackWithSlot> list = input.listOrEmpty("EnderChest", ItemStackWithSlot.CODEC);
		for (ItemStackWithSlot entry : list) {
			int slot = entry.slot();
			// Ender chest indices are used unchanged; entries outside the container are dropped.
			if (slot >= 0 && slot < container.getContainerSize()) {
				container.setItem(slot, entry.stack());
			}
		}
		logging.close();
	}

	private ValueInput createInput(ProblemReporter reporter, HolderLookup.Provider registryAccess) {
		return TagValueInput.create(reporter, registryAccess, tag);
	}

	private static int mapSlot(int slot) {
		if (slot < 36) return slot; // main inventory + hotbar
		if (slot >= 100 && slot < 104) return slot - 64; // armor (100..103 -> 36..39)
		if (slot == 150) return 40; // offhand
		return -1; // skip anything else
	}

	/**
	 * This is the inverse of mapSlot's armor and offhand ranges: FEET 100 through HEAD 103, then
	 * OFFHAND 150. Any other slot gives -1, which mapSlot would also reject on load.
	 */
	private static int equipmentLegacyIndex(EquipmentSlot slot) {
		return switch (slot) {
			case FEET -> 100;
			case LEGS -> 101;
			case CHEST -> 102;
			case HEAD -> 103;
			case OFFHAND -> 150;
			default -> -1;
		};
	}

	public CompoundTag toTag() {
		return tag;
	}

	/**
	 * Missing metadata falls back to "unnamed", 0 and "?", so such a file still loads. A 0
	 * timestamp sorts it last in SnapshotManager.list.
	 */
	public static Snapshot fromTag(CompoundTag tag, HolderLookup.Provider registryAccess) {
		ValueInput input = TagValueInput.create(new ProblemReporter.ScopedCollector(LogUtils.getLogger()),
				registryAccess, tag);
		return new Snapshot(input.getStringOr("name", "unnamed"),
				input.getLongOr("timestamp", 0L),
				input.getStringOr("player", "?"),
				tag);
	}

	public String getName() {
		return name;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getPlayer() {
		return player;
	}

	/**
	 * Rendered in the server's default time zone from the stored epoch milliseconds.
	 */
	public String getDateString() {
		return DISPLAY_FORMATTER.format(Instant.ofEpochMilli(timestamp));
	}
}
