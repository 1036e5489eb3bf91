package dev.alnevel.gui;

import dev.alnevel.Snapshot;

import eu.pb4.sgui.api.gui.SimpleGui;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.MenuType;

/**
 * Read-only chest GUI to view an inventory snapshot.
 * Inventory view (9x5): main inventory (rows 0–2), hotbar (row 3), armor + offhand (row 4)
 * Ender chest view (9x3): ender chest content (27 slots)
 */
public class SnapshotGui extends SimpleGui {

    private static final int INVENTORY_SIZE = 41;
    private static final int ENDER_CHEST_SIZE = 27;

    public SnapshotGui(ServerPlayer player, Snapshot snapshot, boolean enderChest) {
        // The 9x3 menu holds exactly the 27 ender chest slots; the 9x5 menu has 45 slots, of which
        // only 41 are filled.
        super(enderChest ? MenuType.GENERIC_9x3 : MenuType.GENERIC_9x5, player, false);

        // Fall back to the snapshot name alone when no player name is recorded.
        String title = (snapshot.getPlayer() != null && !snapshot.getPlayer().isBlank())
                ? snapshot.getPlayer() + " - " + snapshot.getName()
                : snapshot.getName();
        if (enderChest) title += " (Ender Chest)";
        this.setTitle(Component.literal(title));

        if (enderChest) {
            SimpleContainer container = new SimpleContainer(ENDER_CHEST_SIZE);
            snapshot.loadEnderChestInto(container, player.registryAccess());
            for (int i = 0; i < ENDER_CHEST_SIZE; i++)
                this.setSlot(i, new UnmodifiableSlot(container, i));
        } else {
            SimpleContainer container = new SimpleContainer(INVENTORY_SIZE);
            snapshot.loadInventoryInto(container, player.registryAccess());
            // Each snapshot index maps to a distinct GUI slot within 0-44.
            int[] layout = buildLayout();
            for (int i = 0; i < INVENTORY_SIZE; i++)
                this.setSlot(layout[i], new UnmodifiableSlot(container, i));
        }
    }

    /**
     * Maps Minecraft inventory indices to GUI chest slot positions.
     *
     * Snapshot indices: [0-8]=hotbar, [9-35]=main, [36]=feet, [37]=legs, [38]=chest, [39]=head, [40]=offhand
     * GUI chest slots:  row0[0-8], row1[9-17], row2[18-26], row3[27-35], row4[36-44]
     *
     * Hotbar (snapshot[0-8])  → GUI row3 (slots 27-35)
     * Main   (snapshot[9-35]) → GUI row0/row1/row2 (slots 0-26)
     * Armor + offhand (36-40) → GUI row4 cols 0-4
     */
    private static int[] buildLayout() {
        int[] layout = new int[INVENTORY_SIZE];
        // The hotbar goes below the main rows, e.g. snapshot index 3 lands in slot 30.
        for (int i = 0; i <= 8; i++)   layout[i]      = 27 + i;       // hotbar → row3
        // Index 9 lands in slot 0 and index 35 in slot 26.
        for (int i = 9; i <= 35; i++)  layout[i]      = i - 9;        // main   → rows 0,1,2
        // The identity mapping puts armor and offhand in row 4, columns 0-4; slots 41-44 stay
        // empty.
        layout[36] = 36; layout[37] = 37; layout[38] = 38;            // boots, legs, chest
        layout[39] = 39; layout[40] = 40;                             // head, offhand
        return layout;
    }
}
