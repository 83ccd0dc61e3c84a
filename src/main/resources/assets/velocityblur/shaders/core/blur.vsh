#version 150

in vec3 Position;
in vec2 UV0;

out vec2 texCoord;

void main() {
    // The fullscreen quad comes in clip space already.
    gl_Position = vec4(Position, 1.0);
    texCoord = UV0;
}
