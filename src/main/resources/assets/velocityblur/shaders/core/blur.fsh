#version 150

uniform sampler2D DiffuseSampler;
uniform float Intensity;
uniform vec2 InSize;
uniform vec2 OutSize;
uniform float Chromatic;
uniform float Distortion;
uniform float Vignette;

in vec2 texCoord;

out vec4 fragColor;

const int SAMPLES = 8;

void main() {
    vec2 fromCenter = texCoord - 0.5;
    float radius = length(fromCenter * vec2(OutSize.x / OutSize.y, 1.0));

    // Radial distortion pulls the picture toward the centre, more toward the edges.
    vec2 uv = texCoord - fromCenter * (Intensity * Distortion * 0.1 * radius * radius);
    // The blur streaks away from the centre; the colour channels split by up to a few pixels.
    vec2 streak = fromCenter * (Intensity * 0.08);
    vec2 split = fromCenter * (Intensity * Chromatic * 8.0) / InSize;

    vec3 color = vec3(0.0);
    for (int i = 0; i < SAMPLES; i++) {
        vec2 at = uv + streak * (float(i) / float(SAMPLES - 1) - 0.5);
        color.r += texture(DiffuseSampler, at + split).r;
        color.g += texture(DiffuseSampler, at).g;
        color.b += texture(DiffuseSampler, at - split).b;
    }
    vec4 source = texture(DiffuseSampler, texCoord);
    // Every effect scales with Intensity: at 0 the mix and the vignette leave an exact copy.
    color = mix(source.rgb, color / float(SAMPLES), min(Intensity * 10.0, 1.0));

    float vignette = 1.0 - clamp(Intensity * Vignette * 0.35 * smoothstep(0.3, 0.9, radius), 0.0, 1.0);
    fragColor = vec4(color * vignette, source.a);
}
