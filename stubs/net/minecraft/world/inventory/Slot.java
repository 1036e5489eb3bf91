// Stand-in for Minecraft's Slot: one slot of a container as a screen shows it, taking and placing items.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {

	private final Container container;
	private final int index;

	public Slot(Container container, int index, int x, int y) {
		this.container = container;
		this.index = index;
	}

	public ItemStack getItem() {
		return container.getItem(index);
	}

	public boolean mayPlace(ItemStack stack) {
		return true;
	}

	public boolean mayPickup(Player player) {
		return true;
	}

	public boolean allowModification(Player player) {
		return mayPickup(player) && mayPlace(getItem());
	}

	public ItemStack remove(int amount) {
		ItemStack stack = getItem();
		int taken = Math.min(amount, stack.count());
		set(stack.copyWithCount(stack.count() - taken));
		return stack.copyWithCount(taken);
	}

	// Places up to count items into an empty slot and hands back the rest.
	public ItemStack safeInsert(ItemStack stack, int count) {
		if (stack.isEmpty() || !mayPlace(stack) || !getItem().isEmpty()) return stack;
		int placed = Math.min(count, stack.count());
		set(stack.copyWithCount(placed));
		return stack.copyWithCount(stack.count() - placed);
	}

	public void setByPlayer(ItemStack stack) {
		set(stack);
	}

	public void set(ItemStack stack) {
		container.setItem(index, stack);
	}
}
