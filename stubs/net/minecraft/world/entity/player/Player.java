// Stand-in for Minecraft's Player: a name, an inventory, an ender chest, armour and offhand.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;

public abstract class Player {

	private final Component name;
	private final Inventory inventory = new Inventory();
	private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

	protected Player(String name) {
		this.name = Component.literal(name);
	}

	public abstract HolderLookup.Provider registryAccess();

	public Component getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public PlayerEnderChestContainer getEnderChestInventory() {
		return enderChest;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	/**
	 * Only stores the stack, while Minecraft's Player.setItemSlot also runs its equip handling,
	 * such as the equip sound.
	 */
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}
}
