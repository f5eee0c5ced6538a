// Stand-in for Minecraft 26.1.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public FriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length is written as a four-byte int, not Minecraft's VarInt, and no maximum length
        // is checked.
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
        return this;
    }

    public int readableBytes() {
        return written.size() - readerIndex;
    }

    public String readUtf() {
        ByteBuffer buffer = ByteBuffer.wrap(written.toByteArray());
        buffer.position(readerIndex);
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        readerIndex = buffer.position();
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
