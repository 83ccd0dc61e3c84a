// Stand-in for the game and Forge's mod loader: loads the mod from the compiled classes, fires its
// events, and runs ticks and frames, printing what each frame drew.
package host;

import com.eldedor.velocityblur.client.MovementBlur;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.math.NumberUtils;

public final class Launcher {
    private final Map<Bus, List<Method>> buses = new EnumMap<>(Map.of(Bus.MOD, new ArrayList<>(), Bus.FORGE, new ArrayList<>()));
    private int tick;

    /**
     * Finds the mod's classes among the compiled classes as Forge does, registers the static
     * {@code @SubscribeEvent} methods of each client subscriber on its bus, and constructs the
     * {@code @Mod} class.
     */
    public Launcher() throws Exception {
        Path root = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        buses.get(subscriber.bus()).add(method);
                    }
                }
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
            }
        }
    }

    /** Calls each method on the bus whose parameter type the event is. */
    public void post(Bus bus, Object event) throws Exception {
        // Listeners run in the order the classes were found; EventPriority, which Forge's bus
        // honours, is ignored here.
        for (Method method : buses.get(bus)) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(null, event);
            }
        }
    }

    /**
     * Loads the client config as Forge does from its file, with each key=value given and the rest
     * at their defaults, loads the shaders from the mod's assets, and puts a first-person player in
     * the world.
     */
    public void start(Map<String, String> settings) throws Exception {
        ModConfig config = ModLoadingContext.get().getConfig(ModConfig.Type.CLIENT);
        config.getSpec().getValues().forEach((path, value) -> value.load(toml(settings.get(path.substring(path.lastIndexOf('.') + 1)))));
        post(Bus.MOD, new ModConfigEvent.Loading(config));
        post(Bus.MOD, new RegisterShadersEvent(location -> {
            InputStream in = Launcher.class.getResourceAsStream("/assets/" + location.namespace() + "/" + location.path());
            if (in == null) {
                throw new FileNotFoundException(location.toString());
            }
            return in;
        }));
        Minecraft.m_91087_().f_91074_ = new LocalPlayer();
        Minecraft.m_91087_().f_91066_.setCameraType(CameraType.FIRST_PERSON);
    }

    /** Reads a setting as the TOML file would hold it: a boolean, a number, or else the text. */
    private static Object toml(String text) {
        if ("true".equals(text) || "false".equals(text)) {
            return Boolean.valueOf(text);
        }
        // Any number becomes a Double here, even 10, which a TOML file would read as an integer.
        return NumberUtils.isParsable(text) ? Double.valueOf(text) : text;
    }

    /** Moves the player speed/20 blocks along x, runs one client tick and renders one frame. */
    public Frame step(double speed) throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player != null) {
            player.setPos(player.m_20185_() + speed / 20.0, player.m_20186_(), player.m_20189_());
        }
        tick++;
        post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        GuiGraphics graphics = new GuiGraphics();
        Map<String, List<Map<String, float[]>>> draws = new LinkedHashMap<>();
        // Exactly one frame follows each tick here; the game renders at its own rate, so several
        // frames or none may fall between ticks.
        render(draws, "level", new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL));
        render(draws, "guiPre", new RenderGuiEvent.Pre(mc.m_91268_(), graphics));
        render(draws, "guiPost", new RenderGuiEvent.Post(mc.m_91268_(), graphics));
        return new Frame(tick, MovementBlur.getSpeedResult().getSpeed(), draws, graphics.drawn);
    }

    private void render(Map<String, List<Map<String, float[]>>> draws, String name, Object event) throws Exception {
        BufferUploader.DRAWS.clear();
        post(Bus.FORGE, event);
        draws.put(name, new ArrayList<>(BufferUploader.DRAWS));
    }

    /** One tick and the frame after it: the blur draws of each render event and the HUD text. */
    public record Frame(int tick, double speed, Map<String, List<Map<String, float[]>>> draws, List<GuiGraphics.Text> texts) {
        @Override
        public String toString() {
            StringBuilder line = new StringBuilder(String.format("tick %d: speed %.2f", tick, speed));
            draws.forEach((event, list) -> line.append(" | ").append(event).append(": ").append(list.isEmpty() ? "-"
                : list.stream().map(d -> String.format("I=%.3f C=%.1f D=%.1f V=%.1f",
                    d.get("Intensity")[0], d.get("Chromatic")[0], d.get("Distortion")[0], d.get("Vignette")[0]))
                    .collect(Collectors.joining(", "))));
            texts.forEach(text -> line.append(String.format(" | text \"%s\" at %d,%d", text.text(), text.x(), text.y())));
            return line.toString();
        }
    }

    /** Arguments: key=value settings for the client config, then one speed in blocks/s a tick. */
    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<>();
        List<Double> speeds = new ArrayList<>();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (equals > 0) {
                settings.put(arg.substring(0, equals), arg.substring(equals + 1));
            } else {
                speeds.add(Double.parseDouble(arg));
            }
        }
        Launcher launcher = new Launcher();
        launcher.start(settings);
        for (double speed : speeds) {
            System.out.println(launcher.step(speed));
        }
    }
}
