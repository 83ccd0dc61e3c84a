/*
 * Turns the local player's movement speed into a smoothed blur intensity on each client tick, and
 * draws a two-pass fullscreen effect when a render stage asks for it. onClientTick feeds position
 * deltas to a Speedometer, maps the speed to a target intensity and eases currentIntensity toward
 * it. render then draws the main target through the shader into the offscreen blurTarget and
 * copies the result back. All state is static and shared by both paths, and render draws nothing
 * until setShader has supplied a shader and the intensity is above INTENSITY_EPSILON.
 */
package com.eldedor.velocityblur.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.eldedor.velocityblur.Config;
import com.eldedor.velocityblur.api.SimpleSpeedResult;
import com.eldedor.velocityblur.api.SpeedResult;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.util.Mth;

public class MovementBlur {
    /**
     * Intensities at or below this count as no effect: render skips the frame, and onClientTick
     * snaps any smaller value to exactly zero.
     */
    private static final float INTENSITY_EPSILON = 0.001f;
    /**
     * Starting factor for easing toward the target intensity; each blocks/s of change since the
     * last tick adds ACCEL_SENSITIVITY before the MIN_SMOOTHING and MAX_SMOOTHING bounds are
     * applied.
     */
    private static final float BASE_SMOOTHING = 0.08f;
    private static final float ACCEL_SENSITIVITY = 0.02f;
    private static final float MIN_SMOOTHING = 0.01f;
    private static final float MAX_SMOOTHING = 0.90f;
    /**
     * Speed from the previous tick, used to measure the change between ticks; set back to 0
     * whenever tracking restarts.
     */
    private static double lastReportedSpeed = 0.0;

    /**
     * 渲染阶段，用于决定在哪个阶段应用模糊。
     *
     * WORLD：世界渲染阶段，总是应用。
     *
     * HAND：第一人称手部阶段，需启用 APPLY_TO_HAND 且处于第一人称。
     *
     * HUD：HUD 阶段，需启用 APPLY_TO_HUD。
     */
    public enum RenderStage {
        WORLD,
        HAND,
        HUD
    }

    /**
     * 速度检测器
     * 更新时间间隔设为1，即每一Tick都更新。
     */
    private static final Speedometer SPEEDOMETER = new Speedometer(1);
    /**
     * Single result object that updateSpeed overwrites each tick and getSpeedResult returns, so
     * callers holding it see the latest speed.
     */
    private static final SpeedResult SPEED_RESULT = new SimpleSpeedResult();

    /**
     * 着色器管理
     */
    private static ShaderInstance shader;

    /**
     * 模糊用的离屏缓冲区
     */
    private static RenderTarget blurTarget;
    /**
     * -1 never equals a real size, so together with the null check the first ensureTarget call
     * always creates the target.
     */
    private static int lastWidth = -1;
    private static int lastHeight = -1;

    /**
     * 当前模糊等级
     */
    private static float currentIntensity = 0.0f;

    /**
     * 实体位置记录（用于 速度检测）
     */
    private static LocalPlayer lastPlayer;
    /**
     * False until updateSpeed stores a first position, so the first tick after a reset records a
     * baseline instead of a delta.
     */
    private static boolean hasLastPos = false;
    private static double lastX, lastY, lastZ;

    /**
     * 渲染阶段开关，配置界面保存时更新。
     */
    public static boolean APPLY_TO_HUD = false;
    /**
     * These defaults match Config's defaults, and they stay in effect until applyStageConfig first
     * runs.
     */
    public static boolean APPLY_TO_HAND = true;

    /**
     * Takes the stage switches from Config, on Save and when the config loads. Enabling HUD blur
     * forces hand blur on as well, which matches the applyToHud comment, even if hand blur is
     * switched off.
     */
    public static void applyStageConfig() {
        APPLY_TO_HUD = Config.CLIENT.applyToHud.get();
        APPLY_TO_HAND = Config.CLIENT.applyToHand.get() || APPLY_TO_HUD;
    }

    /**
     * Called by ClientShaderEvents after the shader loads; until then shader is null and render
     * returns at once.
     */
    public static void setShader(ShaderInstance instance) {
        shader = instance;
    }

    /**
     * @return 速度测量结果(SpeedResult)
     */
    public static SpeedResult getSpeedResult() {
        return SPEED_RESULT;
    }

    /**
     * 客户端Tick的执行流
     */
    public static void onClientTick() {
        Minecraft mc = Minecraft.m_91087_();
        // With no player, tracking is cleared, so the next player starts from a fresh baseline and
        // zero intensity.
        if (mc == null || mc.f_91074_ == null) {
            lastPlayer = null;
            resetTracking();
            return;
        }

        // A different player instance restarts tracking, so the gap between the old player's last
        // position and the new one's is never counted as movement.
        if (mc.f_91074_ != lastPlayer) {
            lastPlayer = mc.f_91074_;
            resetTracking();
        }

        updateSpeed(mc.f_91074_);
        float targetIntensity = mapSpeedToIntensity(SPEED_RESULT.getSpeed());
        // The change in speed since the last tick drives the smoothing factor: a jump from 0 to 20
        // blocks/s gives 0.08 + 20 × 0.02 = 0.48, while at a steady speed the factor stays at
        // 0.08.
        float accel = (float) Math.abs(SPEED_RESULT.getSpeed() - lastReportedSpeed);
        float adaptiveSmoothing = Mth.m_14036_(BASE_SMOOTHING + accel * ACCEL_SENSITIVITY, MIN_SMOOTHING, MAX_SMOOTHING);
        currentIntensity = Mth.m_14179_(adaptiveSmoothing, currentIntensity, targetIntensity);
        // Stored only after use, so the next tick's change is measured against this tick's speed.
        lastReportedSpeed = SPEED_RESULT.getSpeed();

        if (currentIntensity < INTENSITY_EPSILON) {
            currentIntensity = 0.0f;
        }
    }

    /**
     * 将模糊效果合成到主渲染目标
     */
    public static void render(RenderStage stage) {
        // Nothing is drawn without a loaded shader or with negligible intensity, which keeps idle
        // frames free of both extra passes.
        if (shader == null || currentIntensity <= INTENSITY_EPSILON) {
            return;
        }

        if (!shouldRenderStage(stage)) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            return;
        }

        RenderTarget main = mc.m_91385_();
        if (main == null) {
            return;
        }

        // Recreates blurTarget whenever the main target's size changes, so both passes work on
        // matching dimensions.
        ensureTarget(main.f_83915_, main.f_83916_);
        if (blurTarget == null) {
            return;
        }

        // Depth test, depth writes and blending are switched off so the fullscreen quads replace
        // every pixel rather than mixing with or being clipped by what is already there.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // First pass: the main target's texture is drawn into blurTarget with the current
        // intensity.
        blurTarget.m_83947_(true);
        RenderSystem.viewport(0, 0, blurTarget.f_83915_, blurTarget.f_83916_);
        renderFullscreen(main.m_83975_(), currentIntensity, main.f_83915_, main.f_83916_);

        // Second pass: blurTarget's texture is drawn back onto the main target, with 0.0 passed as
        // the intensity for this copy.
        main.m_83947_(true);
        RenderSystem.viewport(0, 0, main.f_83915_, main.f_83916_);
        renderFullscreen(blurTarget.m_83975_(), 0.0f, main.f_83915_, main.f_83916_);

        // This restores the default blend and depth state for whatever draws next.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    /**
     * 更新player所对应的速度信息
     */
    private static void updateSpeed(LocalPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        // The first sample after a reset only records the baseline and zeroes the speed state,
        // because no delta exists yet.
        if (!hasLastPos) {
            lastX = x;
            lastY = y;
            lastZ = z;
            hasLastPos = true;
            SPEEDOMETER.reset();
            SPEED_RESULT.setSpeed(0.0);
            lastReportedSpeed = 0.0;
            return;
        }

        double dx = x - lastX;
        double dy = y - lastY;
        double dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;

        // With an update interval of 1, the Speedometer recomputes blocks/s from this single delta
        // on every call.
        SPEEDOMETER.addDelta(dx, dy, dz);
        SPEED_RESULT.setSpeed(SPEEDOMETER.getSpeed());
    }

    /**
     * 映射速度为模糊程度
     */
    private static float mapSpeedToIntensity(double speed) {
        // No blur below 10 blocks/s and full intensity from 50 upward; in between, four bands 10
        // wide rise from 0 to 0.4, 0.4 to 0.6, 0.6 to 0.8 and 0.8 to 1.0, so the first band climbs
        // fastest.
        if (speed < 10.0) {
            return 0.0f;
        }
        if (speed < 20.0) {
            return lerpSegment(speed, 10.0, 20.0, 0.0f, 0.4f);
        }
        if (speed < 30.0) {
            return lerpSegment(speed, 20.0, 30.0, 0.4f, 0.6f);
        }
        if (speed < 40.0) {
            return lerpSegment(speed, 30.0, 40.0, 0.6f, 0.8f);
        }
        if (speed < 50.0) {
            return lerpSegment(speed, 40.0, 50.0, 0.8f, 1.0f);
        }
        return 1.0f;
    }

    /**
     * 线性插值流
     */
    private static float lerpSegment(double value, double min, double max, float outMin, float outMax) {
        // Fraction of the way through the band: speed 25 in the 20–30 band gives t = (25 − 20) /
        // (30 − 20) = 0.5.
        float t = (float) ((value - min) / (max - min));
        t = Mth.m_14036_(t, 0.0f, 1.0f);
        return Mth.m_14179_(t, outMin, outMax);
    }

    /**
     * 判断当前渲染阶段是否需要应用模糊。
     */
    private static boolean shouldRenderStage(RenderStage stage) {
        // HUD depends only on APPLY_TO_HUD, HAND also needs first person, and the final comparison
        // makes WORLD the only stage drawn unconditionally.
        if (stage == RenderStage.HUD) {
            return APPLY_TO_HUD;
        }
        if (stage == RenderStage.HAND) {
            return APPLY_TO_HAND && isFirstPerson();
        }
        return stage == RenderStage.WORLD;
    }

    /**
     * 通过相机类型判定当前是否为第一人称
     */
    private static boolean isFirstPerson() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            return false;
        }
        return mc.f_91066_.m_92176_().m_90612_();
    }

    /**
     * 在初次运行/窗口尺寸改变时记录/更新缓冲区大小
     */
    private static void ensureTarget(int width, int height) {
        // A new target is made on first use or after any size change; the old one goes through
        // m_83930_ before it is replaced.
        if (blurTarget == null || width != lastWidth || height != lastHeight) {
            if (blurTarget != null) {
                blurTarget.m_83930_();
            }
            blurTarget = new TextureTarget(width, height, false, Minecraft.f_91002_);
            lastWidth = width;
            lastHeight = height;
        }
    }

    /**
     * 全屏渲染流
     */
    private static void renderFullscreen(int textureId, float intensity, int width, int height) {
        RenderSystem.setShader(() -> shader);
        shader.m_173350_("DiffuseSampler", textureId);

        float clamped = Mth.m_14036_(intensity, 0.0f, 1.0f);
        // Each uniform is looked up by name and set only if the shader declares it, so a shader
        // lacking one of these still draws.
        Uniform intensityUniform = shader.m_173348_("Intensity");
        if (intensityUniform != null) {
            intensityUniform.m_5985_(clamped);
        }
        Uniform inSizeUniform = shader.m_173348_("InSize");
        if (inSizeUniform != null) {
            inSizeUniform.m_7971_(width, height);
        }
        Uniform outSizeUniform = shader.m_173348_("OutSize");
        if (outSizeUniform != null) {
            outSizeUniform.m_7971_(width, height);
        }

        Uniform chromaUniform = shader.m_173348_("Chromatic");
        if (chromaUniform != null) {
            float chroma = 0.0f;
            // Reading Config is wrapped so that any exception leaves the strength at 0 instead of
            // aborting the draw; a disabled effect also sends 0.
            try {
                if (Config.CLIENT.chromaticAberrationEnabled.get()) {
                    chroma = Config.CLIENT.chromaticAberrationStrength.get().floatValue();
                }
            } catch (Exception ignored) {
            }
            chromaUniform.m_5985_(chroma);
        }
        Uniform distUniform = shader.m_173348_("Distortion");
        if (distUniform != null) {
            float d = 0.0f;
            try {
                if (Config.CLIENT.distortionEnabled.get()) {
                    d = Config.CLIENT.distortionStrength.get().floatValue();
                }
            } catch (Exception ignored) {
            }
            distUniform.m_5985_(d);
        }
        Uniform vigUniform = shader.m_173348_("Vignette");
        if (vigUniform != null) {
            float v = 0.0f;
            try {
                if (Config.CLIENT.vignetteEnabled.get()) {
                    v = Config.CLIENT.vignetteStrength.get().floatValue();
                }
            } catch (Exception ignored) {
            }
            vigUniform.m_5985_(v);
        }

        // One quad spans clip-space corners −1 to 1, with v running from 1 at y = −1 to 0 at y =
        // 1, in the vertex format the shader was loaded with.
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        builder.m_5483_(-1.0, -1.0, 0.0).m_7421_(0.0F, 1.0F).m_5752_();
        builder.m_5483_(1.0, -1.0, 0.0).m_7421_(1.0F, 1.0F).m_5752_();
        builder.m_5483_(1.0, 1.0, 0.0).m_7421_(1.0F, 0.0F).m_5752_();
        builder.m_5483_(-1.0, 1.0, 0.0).m_7421_(0.0F, 0.0F).m_5752_();
        BufferUploader.m_231202_(builder.m_231175_());
    }

    /**
     * 重置当前状态
     */
    private static void resetTracking() {
        // Clears speed state and intensity but keeps blurTarget and the shader, which outlive any
        // one player.
        hasLastPos = false;
        SPEEDOMETER.reset();
        SPEED_RESULT.setSpeed(0.0);
        currentIntensity = 0.0f;
        lastReportedSpeed = 0.0;
    }
}
