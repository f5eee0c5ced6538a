// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private final ResourceKey<CreativeModeTab> key;

    public CreativeModeTab(ResourceKey<CreativeModeTab> key) {
        this.key = key;
    }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> stacks = new ArrayList<>();
        // Lists only items added through the Fabric event, with no vanilla entries for the tab.
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(new FabricCreativeModeTabOutput(stacks));
        return stacks;
    }
}
