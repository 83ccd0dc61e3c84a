// Stand-in for the game's ResourceProvider: opens a resource, or throws FileNotFoundException.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    InputStream open(ResourceLocation location) throws IOException;
}
