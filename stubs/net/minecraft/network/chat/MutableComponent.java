// Stand-in for Minecraft 26.1.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;

    MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // The format is ignored, unlike Minecraft, which applies it.
        return this;
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }

    @Override
    public String getString() {
        return contents.resolve();
    }
}
