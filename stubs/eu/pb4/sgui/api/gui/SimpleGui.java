// Stand-in for sgui's SimpleGui: a chest screen; with no game client, open() sends it to its player as text.
package eu.pb4.sgui.api.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public class SimpleGui {

	private final ServerPlayer player;
	private final Slot[] slots;
	private Component title = Component.literal("");

	public SimpleGui(MenuType type, ServerPlayer player, boolean manipulatePlayerSlots) {
		this.player = player;
		this.slots = new Slot[type.getRows() * 9];
	}

	public void setTitle(Component title) {
		this.title = title;
	}

	public void setSlot(int index, Slot slot) {
		slots[index] = slot;
	}

	// The title, then one line a row: each cell the item and count its slot gives, or "-" when empty.
	public boolean open() {
		player.sendSystemMessage(title);
		for (int row = 0; row < slots.length / 9; row++) {
			StringBuilder line = new StringBuilder();
			for (int column = 0; column < 9; column++) {
				Slot slot = slots[row * 9 + column];
				if (column > 0) line.append(" | ");
				line.append(slot == null || slot.getItem().isEmpty() ? "-" : slot.getItem().toString());
			}
			player.sendSystemMessage(Component.literal(line.toString()));
		}
		return true;
	}
}
