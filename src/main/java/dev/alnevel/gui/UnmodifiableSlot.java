package dev.alnevel.gui;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Read-only slot backed by a Container, used to preview inventory contents
 * without allowing the player to move, drop, or dupe items.
 */
public class UnmodifiableSlot extends Slot {

    public UnmodifiableSlot(Container inventory, int index) {
        super(inventory, index, 0, 0);
    }

    @Override public boolean mayPlace(ItemStack stack)      { return false; }
    @Override public boolean mayPickup(Player playerEntity) { return false; }
    @Override public boolean allowModification(Player player) { return false; }
    /**
     * Nothing is taken out, and safeInsert hands the whole stack back to the caller.
     */
    @Override public ItemStack remove(int amount)           { return ItemStack.EMPTY; }
    @Override public ItemStack safeInsert(ItemStack stack, int count) { return stack; }
    /**
     * Writes are ignored, so the backing container never changes through this slot.
     */
    @Override public void setByPlayer(ItemStack stack)      {}
    @Override public void set(ItemStack stack)              {}
}
