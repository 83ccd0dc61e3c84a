// Stand-in for Forge 47's ModLoadingContext: keeps the configs and extension points a mod registers.
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * One shared context here; Forge gives each thread its own.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<ModConfig.Type, ModConfig> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.put(type, new ModConfig(type, spec)); }
    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { extensions.put(point, extension); }
    public ModConfig getConfig(ModConfig.Type type) { return configs.get(type); }
    public <T> T getExtension(Class<T> point) { return point.cast(extensions.get(point).get()); }
}
