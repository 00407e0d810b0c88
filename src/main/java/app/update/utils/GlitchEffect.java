package app.update.utils;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Glitch filter: two copies of the image, shifted left and right by the distance and tinted with
 * the start and end colours, are blended over the original.
 */
public class GlitchEffect extends GPUImageFilter {
    public static final String GLITCH_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float distance;\n"
            + "uniform highp float time;\n"
            + "uniform lowp vec3 startColor;\n"
            + "uniform lowp vec3 endColor;\n"
            + "void main() {\n"
            + "  highp float shift = distance * (1.0 + 0.5 * sin(time));\n"
            + "  lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec4 left = texture2D(inputImageTexture, textureCoordinate - vec2(shift, 0.0));\n"
            + "  lowp vec4 right = texture2D(inputImageTexture, textureCoordinate + vec2(shift, 0.0));\n"
            + "  lowp vec3 color = max(base.rgb, max(left.rgb * startColor, right.rgb * endColor));\n"
            + "  gl_FragColor = vec4(color, base.a);\n"
            + "}";

    public final float distance;
    public final float time;
    public final float[] startColor;
    public final float[] endColor;

    public GlitchEffect(float distance, float time, float startRed, float startGreen, float startBlue,
                        float endRed, float endGreen, float endBlue) {
        super(NO_FILTER_VERTEX_SHADER, GLITCH_FRAGMENT_SHADER);
        this.distance = distance;
        this.time = time;
        // Stored as three-element arrays because setFloatVec3 takes a float array.
        this.startColor = new float[]{startRed, startGreen, startBlue};
        this.endColor = new float[]{endRed, endGreen, endBlue};
    }

    @Override
    public void onInitialized() {
        // All inputs are final, so the uniforms are sent once here. Different values need a new
        // filter.
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "distance"), distance);
        setFloat(GLES20.glGetUniformLocation(getProgram(), "time"), time);
        setFloatVec3(GLES20.glGetUniformLocation(getProgram(), "startColor"), startColor);
        setFloatVec3(GLES20.glGetUniformLocation(getProgram(), "endColor"), endColor);
    }
}
