// Stand-in for Minecraft 26.1.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    public final List<Submission> submitted = new ArrayList<>();

    public void submitItem(Identifier model, Matrix4f pose) {
        submitted.add(new Submission(model, new Matrix4f(pose)));
    }

    public record Submission(Identifier model, Matrix4f pose) {
    }
}
