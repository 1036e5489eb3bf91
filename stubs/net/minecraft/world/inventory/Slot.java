// Stand-in for Minecraft's Slot: one slot of a container as a screen shows it; subclasses decide what may change it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class Slot {

	private final Container container;
	private final int index;

	public Slot(Container container, int index, int x, int y) {
		this.container = container;
		this.index = index;
	}

	public ItemStack getItem() {
		return container.getItem(index);
	}

	public abstract boolean mayPlace(ItemStack stack);

	public abstract boolean mayPickup(Player player);

	public abstract boolean allowModification(Player player);

	public abstract ItemStack remove(int amount);

	public abstract ItemStack safeInsert(ItemStack stack, int count);

	public abstract void setByPlayer(ItemStack stack);

	public abstract void set(ItemStack stack);
}
